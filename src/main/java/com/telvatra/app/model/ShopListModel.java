/*
 * Fetches a shop list: getParam sends the form with fixed pcode, terminalType, version, platform
 * and ifId fields and no member id. On code "99", parsModel(String) turns data.rows into
 * ShopHomeBean objects. The list is created empty in the constructor, so getResult returns a list
 * even before any reply. Failure codes set -1 and keep the current list.
 */
package com.telvatra.app.model;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.tallevo.base.BaseModel;
import com.tallevo.util.JsonUtil;
import com.telvatra.app.bean.ShopHomeBean;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class ShopListModel extends BaseModel {

	private List<ShopHomeBean> mShopHomeBean;

	/** * 接口路径*/
	public String path;

	/** 参数*/
	private JsonObject form;



	public ShopListModel(String path, JsonObject form) {
		this.path = path;
		this.form = form;
		// Pre-filling an empty list keeps getResult non-null for callers that read it before or
		// without a successful parse.
		this.mShopHomeBean = new ArrayList<ShopHomeBean>();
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
			handshakeData.addProperty("pcode", "");
			handshakeData.addProperty("terminalType", "1");
			handshakeData.addProperty("version", "1");
			handshakeData.addProperty("platform","1");
			handshakeData.addProperty("ifId", "6");
			handshakeData.add("form", form);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return handshakeData.toString();
	}

	@Override
	public List<ShopHomeBean> getResult() {
		return mShopHomeBean;
	}

	@Override
	public void parsModel(String data) {
		if (JsonUtil.isJsonObject_String(data)) {
			String code=JsonUtil.getKeyToString(data, "code");
			if(code.equals("99")){
				String d=JsonUtil.getKeyToString(data, "data");
				String newdata_=JsonUtil.getKeyToString(d,"rows");
				// Replaces the constructor's list. getClasslist gives an empty list if the rows
				// text does not parse.
				mShopHomeBean = getClasslist(newdata_);
				setCode(0);
			}else{
				setCode(-1);
			}
		}else{
			setCode(-1);
		}
	}

	/**
	 * A TypeToken tells Gson the element type. A parse exception is swallowed and an empty list
	 * returned.
	 */
	public List<ShopHomeBean> getClasslist(String data){
		List<ShopHomeBean> list=null;
		try {
			Type listType = new TypeToken<ArrayList<ShopHomeBean>>(){}.getType();
			Gson gson = new Gson();
			list = gson.fromJson(data,listType);
		}catch(Exception e){
			list=new ArrayList<ShopHomeBean>();
		}
		return list;
	}

	@Override
	public void parsModel(JsonObject json) {
		
	}

	

	
}
