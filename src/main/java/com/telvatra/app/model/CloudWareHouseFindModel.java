/*
 * Sends a form wrapped with the member id and fixed client fields, and turns the reply into a
 * status code plus a message. getParam builds the request body. parsModel sets code 0 and a fixed
 * Chinese text when the reply's code is "99". Any other code gives code -1 with the server's info
 * field, and a reply that is not a JSON object gives code -1 with a fixed timeout text. getResult
 * carries nothing, so callers read getInfo.
 */
package com.telvatra.app.model;

import com.google.gson.JsonObject;
import com.tallevo.base.BaseModel;
import com.tallevo.util.JsonUtil;
import com.telvatra.app.UserInfo;
import com.telvatra.app.util.SystemUtil;

public class CloudWareHouseFindModel extends BaseModel {
	public String path;
	private JsonObject form;
	private String info;

	public CloudWareHouseFindModel(String path, JsonObject form) {
		this.path = path;
		this.form = form;
	}

	@Override
	public String getPath() {
		return path;
	}

	public String getInfo() {
		return info;
	}

	public void setInfo(String info) {
		this.info = info;
	}

	@Override
	public Object getParam() {
		JsonObject object = new JsonObject();
		try {

			// memberId is read from the static UserInfo field when getParam runs, so the body
			// carries the member set at send time, not at construction.
			object.addProperty("memberId", UserInfo.memberId);
			object.addProperty("version", "1.0.0");
			object.addProperty("platform", "Android");
			object.addProperty("ifId", "6");
			object.add("form", form);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return object.toString();
	}

	@Override
	public Object getResult() {
		return null;
	}

	@Override
	public void parsModel(String data) {
		if (JsonUtil.isJsonObject_String(data)) {
			if ((JsonUtil.getKeyToString(data, "code")).equals("99")) {
				setCode(0);
				info = "非常感谢您的提交\n我们客服人员会在12小时以内联系您";
			} else {
				setCode(-1);
				info = SystemUtil.getKeyToString(data, "info");
			}

		} else {
			setCode(-1);
			info = "请求网络超时";
		}
	}

	@Override
	public void parsModel(JsonObject json) {

	}

}
