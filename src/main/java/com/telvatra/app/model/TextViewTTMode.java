/*
 * Requests a hot-text list, sending only the form under a "form" key. On code "99",
 * parsModel(String) reads data.rows and converts it with getClasslist into HotTextViewBean
 * objects. Other codes and non-JSON replies replace the list with an empty one and set code -1.
 * getResult returns the list, which is null before the first parse.
 */
package com.telvatra.app.model;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.tallevo.base.BaseModel;
import com.tallevo.util.JsonUtil;
import com.telvatra.app.bean.HotTextViewBean;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class TextViewTTMode extends BaseModel{
	

	/**
	 * 参数
	 */
	private JsonObject form;

	private List<HotTextViewBean> mHotTextViewBean;
	/**
	 * 接口路径
	 */
	public String path;

	public TextViewTTMode(String requestLogin, JsonObject form) {
		this.path = requestLogin;
		this.form = form;
	}

	@Override
	public String getPath() {
		return path;
	}

	@Override
	public Object getParam() {
		// 握手数据
		JsonObject handshakeData = new JsonObject();
		try {
			handshakeData.add("form", form);

		} catch (Exception e) {
			e.printStackTrace();
		}
		return handshakeData.toString();
	}

	@Override
	public Object getResult() {
		return mHotTextViewBean;
	}

	@Override
	public void parsModel(String data) {
		if (JsonUtil.isJsonObject_String(data)) {
			String code = JsonUtil.getKeyToString(data, "code");
			if (code.equals("99")) {

				// Reads "data" and then its "rows" member, so {"data":{"rows":[...]}} hands the
				// array text to getClasslist.
				String info_new = JsonUtil.getKeyToString(JsonUtil.getKeyToString(data, "data"), "rows");

				mHotTextViewBean=getClasslist(info_new);

				setCode(0);
			} else {
				mHotTextViewBean=new ArrayList<HotTextViewBean>();
				setCode(-1);
			}
		}else{
			mHotTextViewBean=new ArrayList<HotTextViewBean>();
			setCode(-1);
		}

	}
	
	/**
	 * The TypeToken fixes the element type for Gson. Any parse exception becomes an empty list.
	 */
	public List<HotTextViewBean> getClasslist(String data){
		List<HotTextViewBean> list=null;
		try {
			Type listType = new TypeToken<ArrayList<HotTextViewBean>>(){}.getType();
			Gson gson = new Gson();
			list = gson.fromJson(data,listType);
		}catch(Exception e){
			list=new ArrayList<HotTextViewBean>();
		}
		return list;
	}

	@Override
	public void parsModel(JsonObject json) {

	}
	
	
	

}
