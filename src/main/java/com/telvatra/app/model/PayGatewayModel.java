/*
 * Request model for payment-gateway data that sends the member envelope with the caller's form.
 * Unlike the other models, it stores the reply's status on the PayGateway bean itself, not through
 * setCode.
 */
package com.telvatra.app.model;

import com.google.gson.JsonObject;
import com.tallevo.base.BaseModel;
import com.tallevo.util.JsonUtil;
import com.telvatra.app.UserInfo;
import com.telvatra.app.bean.PayGateway;

public class PayGatewayModel extends BaseModel {

	private PayGateway payGateway;

	private String url;

	private JsonObject parameter;

	public PayGatewayModel(String url, JsonObject jsonObject) {
		this.url = url;
		this.parameter = jsonObject;
	}

	@Override
	public String getPath() {
		return url;
	}

	@Override
	public Object getParam() {
		JsonObject requestData = new JsonObject();
		requestData.addProperty("memberId", UserInfo.memberId);
		requestData.addProperty("version", "1.0.0");
		requestData.addProperty("platform", "Android");
		requestData.addProperty("ifId", "6");
		requestData.add("form", parameter);
		return requestData.toString();
	}

	@Override
	public Object getResult() {
		return payGateway;
	}

	@Override
	public void parsModel(String data) {
		// No check is made that the reply is a JSON object; the data value is read directly.
		String dataValue = JsonUtil.getKeyToString(data, "data");
		payGateway = JsonUtil.fromJson(dataValue, PayGateway.class);
		// This fallback makes sure there is always a bean for the two setter calls below.
		if (payGateway == null) {
			payGateway = new PayGateway();
		}
		// The code is read as an int through JsonUtil.getInt and, together with info, is copied
		// onto the bean; the model's own code is not changed here.
		payGateway.setCode(JsonUtil.getInt(data, "code"));
		payGateway.setInfo(JsonUtil.getKeyToString(data, "info"));
	}

	@Override
	public void parsModel(JsonObject json) {

	}
}
