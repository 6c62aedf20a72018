/*
 * Fetches member details with a body of fixed client fields, the static UserInfo.memberId and the
 * caller's parameters under "form". parsModel(String) deserializes "data" before it looks at
 * "code", so memberInfo is replaced on any JSON reply, even when the status ends as -1. A reply
 * that is not JSON leaves memberInfo at its previous value, which is null before the first parse.
 */
package com.telvatra.app.model;

import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.tallevo.base.BaseModel;
import com.tallevo.util.JsonUtil;
import com.telvatra.app.UserInfo;
import com.telvatra.app.bean.MemberInfoBean;

import java.lang.reflect.Type;

public class MemberModel extends BaseModel {

	private String url;
	private MemberInfoBean memberInfo;
	private JsonObject parameter;

	public MemberModel(String url, JsonObject jsonObject) {
		this.url = url;
		parameter = jsonObject;
	}

	@Override
	public String getPath() {
		return url;
	}

	@Override
	public Object getParam() {

		JsonObject handshakeData = new JsonObject();

		handshakeData.addProperty("pcode", "");
		handshakeData.addProperty("memberId", UserInfo.memberId);
		handshakeData.addProperty("terminalType", "1");
		handshakeData.addProperty("version", "1.0.0");
		handshakeData.addProperty("platform", "Android");
		handshakeData.addProperty("ifId", "6");
		handshakeData.add("form", parameter);
		return handshakeData.toString();
	}

	@Override
	public Object getResult() {
		return memberInfo;
	}

	@Override
	public void parsModel(JsonObject data) {
	}

	@Override
	public void parsModel(String data) {
		if (JsonUtil.isJsonObject_String(data)) {
			String dataStr = JsonUtil.getKeyToString(data, "data");
			// A TypeToken of a plain class yields the same Type as MemberInfoBean.class, and the
			// result is cast to MemberInfoBean.
			Type type = new TypeToken<MemberInfoBean>(){}.getType();
			memberInfo = (MemberInfoBean) JsonUtil.fromJson(dataStr, type);
			String code = JsonUtil.getKeyToString(data, "code");
			// Only code "99" counts as success. Any other value sets -1 even though data was
			// already parsed.
			if (code.equals("99")) {
				setCode(0);
			}else{
				setCode(-1);
			}
		} else {
			setCode(-1);
		}

	}

}
