/*
 * Request model for publishing an office listing that sends the member envelope with the caller's
 * form. parsModel(String) keeps the reply's info text and, when the code is "99", parses data into
 * a PropertyOfficePublishBean with code 0. Any other reply sets code -1. getResult returns the
 * bean and getInfo returns the message.
 */
package com.telvatra.app.model;

import com.google.gson.JsonObject;
import com.tallevo.base.BaseModel;
import com.tallevo.util.JsonUtil;
import com.telvatra.app.UserInfo;
import com.telvatra.app.bean.PropertyOfficePublishBean;

/**
 * @Description: 物业发布办公
 */
public class PropertyPublishOfficeModel extends BaseModel {

	public String path;

	private JsonObject form;

	private String info;

	/**
	 * This field is set only by a successful parse, so it is null before parsModel runs or after a
	 * failure.
	 */
	private PropertyOfficePublishBean mPropertyOfficePublishBean;

	public PropertyPublishOfficeModel(String path, JsonObject form) {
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
		JsonObject handshakeData = new JsonObject();
		try {
			handshakeData.addProperty("memberId", UserInfo.memberId);
			// Here version and platform are both "1", unlike the "1.0.0" and "Android" values used
			// by other envelopes.
			handshakeData.addProperty("version", "1");
			handshakeData.addProperty("platform", "1");
			handshakeData.addProperty("ifId", "6");
			handshakeData.add("form", form);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return handshakeData.toString();
	}

	@Override
	public Object getResult() {
		return mPropertyOfficePublishBean;
	}

	public String getInfo() {
		return info;
	}

	@Override
	public void parsModel(String data) {
		if (JsonUtil.isJsonObject_String(data)) {
			String code = JsonUtil.getKeyToString(data, "code");
			// info is read before the code check, so getInfo has the server message whether or not
			// the reply succeeded.
			info = JsonUtil.getKeyToString(data, "info");
			if (code.equals("99")) {
				String newdata = JsonUtil.getKeyToString(data, "data");
				// The data object is converted through JsonUtil.fromJson, and code 0 is then set
				// without checking what that call returned.
				mPropertyOfficePublishBean = JsonUtil.fromJson(newdata,
						PropertyOfficePublishBean.class);
				this.setCode(0);
			} else {
				this.setCode(-1);
			}
		} else {
			this.setCode(-1);
		}
	}

	@Override
	public void parsModel(JsonObject json) {

	}

}
