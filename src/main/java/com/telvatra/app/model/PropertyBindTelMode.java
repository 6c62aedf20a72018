/*
 * Request model for binding a mobile number that sends the member envelope with the caller's form.
 * On a "99" reply it sets code 0 and stores data.mobile in moblie. On any other code it stores the
 * reply's info text, and on a non-object reply a fixed message, both with code -1.
 */
package com.telvatra.app.model;

import com.google.gson.JsonObject;
import com.tallevo.base.BaseModel;
import com.tallevo.util.JsonUtil;
import com.telvatra.app.UserInfo;
import com.telvatra.app.util.SystemUtil;

/**
 * @ Description:Property services of mobile binding interface
 */
public class PropertyBindTelMode extends BaseModel {

	public String path;

	private JsonObject form;

	private String info;

	/**
	 * This field is filled only by a successful parse and is read through getMoblie.
	 */
	private String moblie;

	public String getMoblie() {
		return moblie;
	}

	public void setMoblie(String moblie) {
		this.moblie = moblie;
	}

	public PropertyBindTelMode(String path, JsonObject form) {
		super();
		this.path = path;
		this.form = form;

	}

	@Override
	public String getPath() {
		return path;
	}

	@Override
	public Object getParam() {
		JsonObject requestData = new JsonObject();
		try {
			requestData.addProperty("memberId", UserInfo.memberId);
			requestData.addProperty("version", "1.0.0");
			requestData.addProperty("platform", "Android");
			requestData.addProperty("ifId", "6");
			// The body carries memberId, version "1.0.0", platform "Android", ifId "6" and the
			// form.
			requestData.add("form", form);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return requestData.toString();
	}

	@Override
	public void parsModel(String data) {
		if (JsonUtil.isJsonObject_String(data)) {
			String code = JsonUtil.getKeyToString(data, "code");
			if (code.equals("99")) {
				this.setCode(0);
				// The fields of the reply are read here with SystemUtil.getKeyToString, while the
				// code check uses JsonUtil.
				String data2 = SystemUtil.getKeyToString(data, "data");
				moblie = SystemUtil.getKeyToString(data2, "mobile");
			} else {
				this.setCode(-1);
				info = SystemUtil.getKeyToString(data, "info");
			}

		} else {
			this.setCode(-1);
			// On this path a fixed message string is used because the reply has no info field that
			// can be read.
			info = "请求数据失败";
		}

	}

	@Override
	public void parsModel(JsonObject json) {

	}

	public String getInfo() {
		return info;
	}

	public void setInfo(String info) {
		this.info = info;
	}

	/**
	 * getResult returns info, not the mobile number, so on success it returns whatever info
	 * already held; the number is available through getMoblie.
	 */
	@Override
	public Object getResult() {
		return info;
	}

}
