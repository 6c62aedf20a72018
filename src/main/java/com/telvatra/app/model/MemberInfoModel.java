/*
 * Fetches one member's details by sending the given parameters wrapped under "form", and parses
 * the reply's "data" object into a MemberInfoBean. Status 0 means code "99". Other codes and
 * replies that are not JSON set -1 and store an empty bean. getResult is null only before the
 * first parse.
 */
package com.telvatra.app.model;

import android.util.Log;

import com.google.gson.JsonObject;
import com.tallevo.base.BaseModel;
import com.tallevo.util.JsonUtil;
import com.telvatra.app.bean.MemberInfoBean;

public class MemberInfoModel extends BaseModel {

	public int responseCode = 1;
	private JsonObject parameter;
	private String path;
	private MemberInfoBean memberInfoBean;

	public MemberInfoModel(String url, JsonObject jsonObject) {
		this.path = url;
		this.parameter = jsonObject;
	}

	@Override
	public String getPath() {
		return path;
	}

	@Override
	public Object getParam() {

		JsonObject handshakeData = new JsonObject();
		// The parameter object is nested under "form", and no member or client fields are added.
		handshakeData.add("form", parameter);
		return handshakeData.toString();
	}

	@Override
	public MemberInfoBean getResult() {
		return memberInfoBean;
	}

	@Override
	public void parsModel(String data) {
		// Logs the whole raw reply at info level on each parse.
		Log.i("TAG", "data=="+data);
		if (JsonUtil.isJsonObject_String(data)) {
			String code = JsonUtil.getKeyToString(data, "code");
			if (code.equals("99")) {
				String dataString = JsonUtil.getKeyToString(data, "data");
				// Parsing uses JsonUtil.fromJson, not Gson directly.
				memberInfoBean = JsonUtil.fromJson(dataString, MemberInfoBean.class);
				setCode(0);
			} else {
				// An empty bean rather than null lets callers read fields after a failed call.
				memberInfoBean = new MemberInfoBean();
				setCode(-1);
			}
		} else {
			memberInfoBean = new MemberInfoBean();
			setCode(-1);
		}
	}

	@Override
	public void parsModel(JsonObject data) {
	}

}
