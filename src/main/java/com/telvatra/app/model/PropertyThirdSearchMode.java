/*
 * Sends a search request and parses the rows of the reply into a list of PropertySecondSearchBean.
 * getParam adds the device id held by MyApplication, the member id and fixed version, platform and
 * ifId values around the caller's form. parsModel(String) takes data, then its rows key, and hands
 * that JSON to getClasslist. A reply that is not a JSON object, or whose code is not "99",
 * replaces the result with an empty list, so a stale list from an earlier search is never returned
 * after a failure.
 */
package com.telvatra.app.model;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.tallevo.base.BaseModel;
import com.tallevo.util.JsonUtil;
import com.telvatra.app.UserInfo;
import com.telvatra.app.base.MyApplication;
import com.telvatra.app.bean.PropertySecondSearchBean;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class PropertyThirdSearchMode extends BaseModel{

	private JsonObject form;
	public String path;
	private List<PropertySecondSearchBean> mPropertySecondSearchBeans;

	public PropertyThirdSearchMode(String path,JsonObject form){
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
		requestData.addProperty("uniqueIdentifier", MyApplication.uniqueDeviceId);
		requestData.addProperty("memberId", UserInfo.memberId);
		requestData.addProperty("version", "1.0.0");
		requestData.addProperty("platform", "Android");
		requestData.addProperty("ifId", "6");
		requestData.add("form", form);
		return requestData.toString();
	}
	@Override
	public List<PropertySecondSearchBean> getResult() {
		return mPropertySecondSearchBeans;
	}
	
	@Override
	public void parsModel(JsonObject json) {}
	
	@Override
	public void parsModel(String data) {
		if (JsonUtil.isJsonObject_String(data)) {
			String code = JsonUtil.getKeyToString(data, "code");
			if (code.equals("99")) {
				String info = JsonUtil.getKeyToString(data, "data");
				// The list sits two levels down: data holds an object, and that object's rows key
				// holds the JSON array.
				String info_new = JsonUtil.getKeyToString(info, "rows");
				mPropertySecondSearchBeans = getClasslist(info_new);
				setCode(0);
			}else {
				mPropertySecondSearchBeans = new ArrayList<PropertySecondSearchBean>();
				setCode(-1);
			} 
		
		}else{
			mPropertySecondSearchBeans = new ArrayList<PropertySecondSearchBean>();
			setCode(-1);
		}
	}

	/**
	 * The anonymous TypeToken subclass carries the generic element type Gson needs to build a
	 * typed list. Any exception while parsing yields an empty list instead of propagating to
	 * parsModel.
	 */
	public List<PropertySecondSearchBean> getClasslist(String data) {
		List<PropertySecondSearchBean> list;
		try {
			Type listType = new TypeToken<ArrayList<PropertySecondSearchBean>>() {
			}.getType();
			list = new Gson().fromJson(data, listType);
		} catch (Exception e) {
			list = new ArrayList<PropertySecondSearchBean>();
		}
		return list;
	}
	
}
