/*
 * Builds a payment-parameter request: getParam wraps the stored JSON under "form" beside memberId
 * from UserInfo and fixed version, platform and ifId fields. parsModel(String) turns the reply's
 * "data" into a PayParam that getResult returns.
 */
package com.telvatra.app.model;

import com.google.gson.JsonObject;
import com.tallevo.base.BaseModel;
import com.tallevo.util.JsonUtil;
import com.telvatra.app.UserInfo;
import com.telvatra.app.bean.PayParam;

public class RequestPayParam extends BaseModel {

	private String url;
	private PayParam payParam;
	private JsonObject parameter;

	public RequestPayParam(String url, JsonObject jsonObject) {
		this.url = url;
		this.parameter = jsonObject;
	}

	@Override
	public String getPath () {
		return url;
	}

	@Override
	public Object getParam () {
		JsonObject top = new JsonObject();
		top.addProperty("memberId", UserInfo.memberId);
		top.addProperty("version", "1.0.0");
		top.addProperty("platform", "Android");
		top.addProperty("ifId", "6");
		top.add("form", parameter);
		return top.toString();
	}

	@Override
	public Object getResult () {
		return payParam;
	}

	@Override
	public void parsModel (String data) {
		String dataValue = JsonUtil.getKeyToString(data, "data");
		payParam = (PayParam)JsonUtil.fromJson(dataValue, PayParam.class);
		// If "data" is absent or fails to parse, an empty PayParam is used so the raw code and
		// info strings can still be attached. This model does not call setCode, so callers read
		// the status from the PayParam.
		if (payParam == null)
			payParam = new PayParam();
		payParam.setCode(JsonUtil.getKeyToString(data, "code"));
		payParam.setInfo(JsonUtil.getKeyToString(data, "info"));
	}

	@Override
	public void parsModel (JsonObject json) {
	}
}
