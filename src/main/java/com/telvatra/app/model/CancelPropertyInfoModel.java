/*
 * Sends a cancellation request with memberId, version "1", platform "1", ifId "6" and the form.
 * The result is the server's info text. info is read before the code is checked, so it is set for
 * both success and failure replies. A body that is not a JSON object keeps the previous info and
 * only sets code -1.
 */
package com.telvatra.app.model;

import android.util.Log;

import com.google.gson.JsonObject;
import com.tallevo.base.BaseModel;
import com.tallevo.util.JsonUtil;
import com.telvatra.app.UserInfo;

public class CancelPropertyInfoModel extends BaseModel {

	public String path;
	private JsonObject form;
	private String info;
	public CancelPropertyInfoModel(String path, JsonObject from) {
		this.path = path;
		this.form = from;
	}

	@Override
	public String getPath() {
		return this.path;
	}

	@Override
	public Object getParam() {
		JsonObject param = new JsonObject();
		try {
			param.addProperty("memberId", UserInfo.memberId);
			param.addProperty("version", "1");
			param.addProperty("platform", "1");
			param.addProperty("ifId", "6");
			param.add("form", form);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return param.toString();
	}

	@Override
	public Object getResult() {
		return info;
	}

	@Override
	public void parsModel(String data) {
		// The raw response is logged under the tag "TAG" before any parsing.
		Log.i("TAG", "data==" + data);
		if (JsonUtil.isJsonObject_String(data)) {
			String code = JsonUtil.getKeyToString(data, "code");
			info = JsonUtil.getKeyToString(data, "info");
			if (code.equals("99")) {
				setCode(0);
			} else {
				setCode(-1);
			}
		} else {
			setCode(-1);
		}
		
	}

	@Override
	public void parsModel(JsonObject data) {

	}
}
