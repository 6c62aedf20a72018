/*
 * Sends an update for the current member, as memberId plus the caller's parameters under "form",
 * and reports only a status and the server's "info" message. The status is set both through
 * setCode and in a private int that getResult returns. Both are 0 for code "99" and -1 otherwise,
 * including replies that are not JSON.
 */
package com.telvatra.app.model;

import com.google.gson.JsonObject;
import com.tallevo.base.BaseModel;
import com.tallevo.util.JsonUtil;
import com.telvatra.app.UserInfo;

public class MemberUpdataModel extends BaseModel {

	private String path;
	/**
	 * Mirrors the status given to setCode, so getResult returns it boxed as an Integer. It is 0
	 * before any parse.
	 */
	private int code;
	private JsonObject parameter;
	private String info;

	public String getInfo() {
		return info;
	}

	public void setInfo(String info) {
		this.info = info;
	}

	public MemberUpdataModel(String url, JsonObject jsonObject) {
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
		handshakeData.addProperty("memberId", UserInfo.memberId);
		handshakeData.add("form", parameter);
		return handshakeData.toString();
	}

	@Override
	public Object getResult() {
		return code;
	}


	@Override
	public void parsModel(String data) {

		if (JsonUtil.isJsonObject_String(data)) {
			// The local name shadows the field, so the field writes below must use this.code.
			String code = JsonUtil.getKeyToString(data, "code");
			// The message is taken for both success and error replies, before the code check.
			info = JsonUtil.getKeyToString(data, "info");
			if (code.equals("99")) {
				setCode(0);
				this.code = 0;
			} else {
				setCode(-1);
				this.code = -1;
			}
		} else {
			setCode(-1);
			this.code = -1;
			// Replies that are not JSON get a fixed local message, so getInfo is never left
			// without text after a parse.
			info = "请求网络超时";
		}

	}


	@Override
	public void parsModel(JsonObject data) {
	}

}
