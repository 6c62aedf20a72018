/*
 * Posts the caller's JSON form as the whole body, with no wrapper or client fields, and parses
 * data.rows into a list of MarketEnrolBean. A reply with code "99" gives status 0. Any other code,
 * or a reply that is not a JSON object, gives -1 and an empty list. After a parse the list is
 * never null, but with the one-argument constructor it is null until the first parse.
 */
package com.telvatra.app.model;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.tallevo.base.BaseModel;
import com.tallevo.util.JsonUtil;
import com.telvatra.app.bean.MarketEnrolBean;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class MarketEnrolModel extends BaseModel {

	private String url;
	private JsonObject form;
	private List<MarketEnrolBean> mListSys ;
	
	/**
	 * This constructor creates the list up front, so getResult returns an empty list before
	 * parsing.
	 */
	public MarketEnrolModel(String url,JsonObject params){
		this.url=url;
		this.form = params;
		mListSys = new ArrayList<MarketEnrolBean>();
	}
	public MarketEnrolModel(String url){
		this.url=url;
		// With no params the body sent by getParam is the text "{}".
		this.form = new JsonObject();
	}

	@Override
	public String getPath() {
		return this.url;
	}

	@Override
	public Object getParam() {
		return form.toString();
	}

	@Override
	public Object getResult() {
		return mListSys;
	}

	@Override
	public void parsModel(String data) {
		
		if (JsonUtil.isJsonObject_String(data)) {
			String code = JsonUtil.getKeyToString(data, "code");
			if(code.equals("99")){
				String data_=JsonUtil.getKeyToString(data, "data");
				String rows_info = JsonUtil.getKeyToString(data_, "rows");
				mListSys = getClasslist(rows_info);
				// Gson returns null for null rows text, so this check keeps the success path from
				// storing null.
				if(mListSys == null)
					mListSys = new ArrayList<MarketEnrolBean>();
				setCode(0);
			}else{
				mListSys = new ArrayList<MarketEnrolBean>();
				setCode(-1);
			}
		}else{
			mListSys = new ArrayList<MarketEnrolBean>();
			setCode(-1);
		}
		
	}


	@Override
	public void parsModel(JsonObject data) {
	}

	public List<MarketEnrolBean> getClasslist(String data){
		Gson g = null;
		List<MarketEnrolBean> list = null;
		try {
			// The TypeToken keeps the generic element type so Gson builds MarketEnrolBean items,
			// and malformed text falls to the catch and an empty list.
			Type type = new TypeToken<ArrayList<MarketEnrolBean>>() {}.getType();
			g = new Gson();
			list = g.fromJson(data, type);
		} catch (Exception e) {
			list = new ArrayList<MarketEnrolBean>();
		}
		return list;
	}
	
	
}
