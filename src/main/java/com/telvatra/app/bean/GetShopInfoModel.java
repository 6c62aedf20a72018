/*
 * Request model for shop detail, following the same envelope as the office model: memberId,
 * version, platform, ifId and the caller's form. A reply whose code is "99" has its data decoded
 * into a PublishShopDetailBean and sets code 0. Any other reply sets -1 and leaves the previous
 * result in place, because the field is not reset.
 */
package com.telvatra.app.bean;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.tallevo.base.BaseModel;
import com.tallevo.util.JsonUtil;
import com.telvatra.app.UserInfo;

public class GetShopInfoModel extends BaseModel {
	public String path;
	private PublishShopDetailBean mPublishShopDetailBean;
	private JsonObject form;


	public GetShopInfoModel(String path, JsonObject formobj) {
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
		return mPublishShopDetailBean;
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
				// A fresh Gson decodes the data string directly, not through JsonUtil. If data is
				// malformed, Gson throws JsonSyntaxException, and nothing in this method catches
				// it.
				Gson	mGson = new Gson();		
				mPublishShopDetailBean=mGson.fromJson(data, PublishShopDetailBean.class);
				setCode(0);
			}else{
					setCode(-1);
			}
		} else {
				setCode(-1);
		}
	}
}
