/*
 * Unbinds a bank card. The request envelope has memberId, version, platform, ifId and form.
 * parsModel turns the reply into a message in info, which getResult also returns. A "99" reply
 * gives a fixed success text, any other code gives the server's info read through SystemUtil, and
 * a body that is not a JSON object gives a fixed failure text. Every outcome yields a String, so
 * callers must use getCode to tell success from failure.
 */
package com.telvatra.app.model;

import com.google.gson.JsonObject;
import com.tallevo.base.BaseModel;
import com.tallevo.util.JsonUtil;
import com.telvatra.app.UserInfo;
import com.telvatra.app.util.SystemUtil;

/**
 * 解绑银行卡
 */
public class BankCardUnbindMode extends BaseModel {

	public String path;
	private JsonObject form;
	private String info;

	public BankCardUnbindMode(String path, JsonObject from) {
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
			param.addProperty("version", "1.0.0");
			param.addProperty("platform", "Android");
			param.addProperty("ifId", "6");
			param.add("form", form);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return param.toString();
	}

	@Override
	public void parsModel(String data) {
		if (JsonUtil.isJsonObject_String(data)) {
			String code = JsonUtil.getKeyToString(data, "code");
			if (code.equals("99")) {// 即成功了
				setCode(0);
				info = "解绑成功";
			} else {
				setCode(-1);
				info = SystemUtil.getKeyToString(data, "info");
			}
		} else {
			setCode(-1);
			info = "请求失败";
		}
	}

	@Override
	public void parsModel(JsonObject data) {
		
	}

	public String getInfo() {
		return info;
	}

	public void setInfo(String info) {
		this.info = info;
	}

	@Override
	public Object getResult() {
		return info;
	}

}
