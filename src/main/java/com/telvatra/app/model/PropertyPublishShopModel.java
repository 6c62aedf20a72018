/*
 * Builds the request body for a shop publishing call and turns the server's reply into a
 * PropertyShopPublishBean. getParam wraps the caller's form with the member id and fixed version,
 * platform and ifId values, then serializes it to a string. Once the reply arrives,
 * parsModel(String) reads its code and info keys. Only a code of "99" fills the bean that
 * getResult returns and sets code 0; any other reply sets -1.
 */
package com.telvatra.app.model;

import com.google.gson.JsonObject;
import com.tallevo.base.BaseModel;
import com.tallevo.util.JsonUtil;
import com.telvatra.app.UserInfo;
import com.telvatra.app.bean.PropertyShopPublishBean;

public class PropertyPublishShopModel extends BaseModel{

	private JsonObject form;
	
	public String path;
	
	private PropertyShopPublishBean mPropertyShopPublishBean;

	/**
	 * Filled from the reply's info key on every JSON reply, success or failure. It stays null
	 * until parsModel(String) has seen a JSON object.
	 */
	private String info;

	public  PropertyPublishShopModel(String path,JsonObject form){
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
		
		return mPropertyShopPublishBean;
	}
	
	public String getInfo() {
		return info;
	}
	@Override
	public void parsModel(JsonObject json) {
		
	}
	@Override
	public void parsModel(String data){
		if (JsonUtil.isJsonObject_String(data)){
			String code = JsonUtil.getKeyToString(data, "code");
			info = JsonUtil.getKeyToString(data, "info");
			if (code.equals("99")) {
				String  newdata= JsonUtil.getKeyToString(data,"data");
				mPropertyShopPublishBean = JsonUtil.fromJson(newdata, PropertyShopPublishBean.class);
				setCode(0);
			}else {
				setCode(-1);
			}
		 }else {
			 setCode(-1);
		 }	
	}
	
	
}
