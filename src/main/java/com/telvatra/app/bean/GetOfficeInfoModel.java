/*
 * Request model for office detail. getParam wraps the caller's form in a JSON envelope with the
 * member ID and fixed version, platform and ifId values. parsModel(String) decodes the reply's
 * data object into a PublishOfficeDetailBean, which getResult returns. The result stays null until
 * a reply with code "99" is parsed; setCode records 0 in that case and -1 otherwise.
 */
package com.telvatra.app.bean;

import com.google.gson.JsonObject;
import com.tallevo.base.BaseModel;
import com.tallevo.util.JsonUtil;
import com.telvatra.app.UserInfo;

public class GetOfficeInfoModel extends BaseModel {
	public String path;
	private PublishOfficeDetailBean mPublishOfficeDetailBean;
	private JsonObject form;

	public GetOfficeInfoModel(String path, JsonObject formobj) {
		this.path = path;
		this.form = formobj;
	}

	@Override
	public String getPath() {
		return path;
	}

	@Override
	public Object getParam() {
		JsonObject handshakeData = new JsonObject();
		try {
			// UserInfo.memberId is read each time getParam runs, not at construction, so the
			// envelope carries the value current at send time.
			handshakeData.addProperty("memberId", UserInfo.memberId);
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
		return mPublishOfficeDetailBean;
	}

	@Override
	public void parsModel(JsonObject json) {
	}

	@Override
	public void parsModel(String json) {
		if (JsonUtil.isJsonObject_String(json)) {
			if (JsonUtil.getKeyToString(json, "code").equals("99")) {
				String data = JsonUtil.getKeyToString(json, "data");
				System.out.println("data====" + data);
				mPublishOfficeDetailBean = JsonUtil.fromJson(data,
						PublishOfficeDetailBean.class);
				setCode(0);
			} else {
				setCode(-1);
			}
		} else {
			setCode(-1);
		}
	}
}
