/*
 * Binds a bank card. The request posts the form with memberId and an empty pcode. Success is
 * reported both through the inherited code and through a private code field, which getResult
 * returns. On failure, info holds the server text for a non-"99" reply, or a fixed request-failed
 * text for a body that is not a JSON object.
 */
package com.telvatra.app.model;

import com.google.gson.JsonObject;
import com.tallevo.base.BaseModel;
import com.tallevo.util.JsonUtil;
import com.telvatra.app.UserInfo;
import com.telvatra.app.util.SystemUtil;

/**
 * 绑定银行卡
 */
public class BankCardBindModel extends BaseModel {

	public String path;
	private JsonObject form;
	/**
	 * Follows every setCode call in parsModel, so getResult yields 0 or -1 as an Integer. It is 0
	 * before any parse, the same value as success.
	 */
	private int code;
	private String info;

	public BankCardBindModel(String path, JsonObject from) {
		this.path = path;
		this.form = from;
	}

	@Override
	public String getPath() {
		return this.path;
	}

	@Override
	public Object getParam() {
		JsonObject bankCard = new JsonObject();
		try {
			bankCard.addProperty("pcode", "");
			bankCard.addProperty("memberId", UserInfo.memberId);
			bankCard.add("form", form);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return bankCard.toString();
	}

	@Override
	public Object getResult() {
		return code;
	}

	@Override
	public void parsModel(String data) {
		if (JsonUtil.isJsonObject_String(data)) {
			String code = JsonUtil.getKeyToString(data, "code");
			if (code.equals("99")) {

				setCode(0);
				this.code = 0;
			} else {
				// The failure message is read with SystemUtil here, not JsonUtil. On success, info
				// keeps its previous value.
				info = SystemUtil.getKeyToString(data, "info");
				setCode(-1);
				this.code = -1;
			}
		} else {
			setCode(-1);
			this.code = -1;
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
}
