/*
 * Requests a list of published properties and parses the rows of the reply into
 * PublishPropertyListBean items. getParam wraps the form with the member id and fixed version,
 * platform and ifId values; getPath returns the url passed at construction. parsModel(String)
 * reads data, then its rows key, and hands that JSON to getClasslist. A non-JSON reply, or any
 * code other than "99", replaces the result with an empty list.
 */
package com.telvatra.app.model;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.tallevo.base.BaseModel;
import com.tallevo.util.JsonUtil;
import com.telvatra.app.UserInfo;
import com.telvatra.app.bean.PublishPropertyListBean;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class PublishPropertyListModel extends BaseModel{

	private String url;
	private JsonObject form;
	
	private List<PublishPropertyListBean> mPublishPropertyListBean;
	
	
	public PublishPropertyListModel(String url,JsonObject form){
		this.url = url;
		this.form = form;
	}
	/**
	 * Leaves form null. Gson's JsonObject.add records a null element as a JSON null, so the
	 * request body then carries "form":null.
	 */
	public PublishPropertyListModel(String url) {
		this.url = url;
	}
	@Override
	public Object getResult() {
		return mPublishPropertyListBean;
	}
	@Override
	public String getPath() {
		return url;
	}
	@Override
	public Object getParam() {
		JsonObject requestData = new JsonObject();
		try {
			requestData.addProperty("memberId", UserInfo.memberId);
			requestData.addProperty("version", "1.0.0");
			requestData.addProperty("platform", "Android");
			requestData.addProperty("ifId", "6");
			requestData.add("form", form);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return requestData.toString();
	}
	@Override
	public void parsModel(String data){
		if (JsonUtil.isJsonObject_String(data)) {
			String code = JsonUtil.getKeyToString(data, "code");
			if (code.equals("99")) {
				String info = JsonUtil.getKeyToString(data, "data");
				String rows_info = JsonUtil.getKeyToString(info, "rows");
				mPublishPropertyListBean = getClasslist(rows_info);
				setCode(0);
			}else {
				mPublishPropertyListBean = new ArrayList<PublishPropertyListBean>();
				setCode(-1);
			} 
		
		}else{
			mPublishPropertyListBean = new ArrayList<PublishPropertyListBean>();
			setCode(-1);
		}
	}

	@Override
	public void parsModel(JsonObject json) {}
	/**
	 * The TypeToken supplies the generic element type that Gson needs for a typed list. Any
	 * exception from Gson yields an empty list instead of propagating.
	 */
	public List<PublishPropertyListBean> getClasslist(String data) {
		List<PublishPropertyListBean> list;
		try {
			Type listType = new TypeToken<ArrayList<PublishPropertyListBean>>() {
			}.getType();
			list = new Gson().fromJson(data, listType);
		} catch (Exception e) {
			list = new ArrayList<PublishPropertyListBean>();
		}
		return list;
	}
}
