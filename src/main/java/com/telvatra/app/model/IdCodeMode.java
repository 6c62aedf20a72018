/*
 * Sends the caller's form wrapped under "form" and keeps only the reply's "info" text and a
 * status, without parsing any payload. Status 0 means code "99", and -1 covers every other code
 * and any reply that is not a JSON object.
 */
package com.telvatra.app.model;

import com.google.gson.JsonObject;
import com.tallevo.base.BaseModel;
import com.tallevo.util.JsonUtil;
import com.telvatra.app.util.SystemUtil;

public class IdCodeMode extends BaseModel {
	public String path;
	private JsonObject form;
	private String info;
	

	public IdCodeMode(String path, JsonObject form) {
		this.path = path;
		this.form = form;
	}

	@Override
	public String getPath() {
		return path;
	}

	@Override
	public Object getParam() {
		JsonObject handshakeData = new JsonObject();
		try {
			handshakeData.add("form", form);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return handshakeData.toString();
	}

	@Override
	public Object getResult() {
		// The result is the message text, the same value as getInfo.
		return info ;
	}
	
	public String getInfo() {
		return info;
	}

	public void setInfo(String info) {
		this.info = info;
	}

	@Override
	public void parsModel(String data) {
		if (JsonUtil.isJsonObject_String(data)) {
			String code = JsonUtil.getKeyToString(data, "code");
			// info is read before the code check, so both success and error replies carry the
			// server's message.
			info = SystemUtil.getKeyToString(data, "info");
			if (code.equals("99")) {
				setCode(0);
			} else {
				setCode(-1);
			}
		} else {
			setCode(-1);
			// A reply that is not JSON gets a fixed local message, so callers always have text to
			// show.
			info = "请求网络超时";
		}

	}


	@Override
	public void parsModel(JsonObject data) {
	}

}
