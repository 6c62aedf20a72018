/*
 * Request model that posts a caller-supplied form to a given path and turns the JSON reply into a
 * list of MessageActBean. The network layer reads getPath and getParam, passes the reply text to
 * parsModel(String), and then reads the list through getResult and the status through the
 * inherited code. A reply that is not a JSON object, or whose code is not "99", yields an empty
 * list and code -1.
 */
package com.telvatra.app.model;

import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.tallevo.base.BaseModel;
import com.tallevo.util.JsonUtil;
import com.telvatra.app.bean.MessageActBean;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class MessageActModel extends BaseModel {

	private String url;
	
	private JsonObject form;
	
	private List<MessageActBean> mListAct;
	
	public MessageActModel(String url, JsonObject form) {
		super();
		this.url = url;
		this.form = form;
		this.mListAct = new ArrayList<MessageActBean>();
	}
	
	/**
	 * This constructor leaves form and mListAct null, so getResult returns null until parsModel
	 * has run.
	 */
	public MessageActModel(String url) {
		super();
		this.url = url;
	}

	@Override
	public String getPath() {
		return url;
	}

	@Override
	public Object getParam() {
		JsonObject handshakeData = new JsonObject();
		try {
			handshakeData.add("form", form);
		} catch (Exception e) {
			e.printStackTrace();
		}
		// The body wraps the form under one key; for example, form {"page":1} is sent as
		// {"form":{"page":1}}.
		return handshakeData.toString();
	}

	@Override
	public Object getResult() {
		return mListAct;
	}

	@Override
	public void parsModel(String data) {
		Log.i("TAG", "data==" + data);
		// The expected reply has the shape {"code":"99","data":{"rows":[...]}}; the rows array is
		// extracted as text and handed to getClasslist.
		if (JsonUtil.isJsonObject_String(data)) {
			String code = JsonUtil.getKeyToString(data, "code");
			if (code.equals("99")) {
				String info = JsonUtil.getKeyToString(data, "data");
				String rows_info = JsonUtil.getKeyToString(info, "rows");
				mListAct = getClasslist(rows_info);
				this.setCode(0);
			} else {
				mListAct = new ArrayList<MessageActBean>();
				this.setCode(-1);
			}
		} else {
			mListAct = new ArrayList<MessageActBean>();
			this.setCode(-1);
		}
	}

	@Override
	public void parsModel(JsonObject json) {

	}
	/**将json 数组转换为列表 适用于2层json嵌套
	 * @param data
	 * @return
	 */
	public List<MessageActBean> getClasslist(String data) {
		List<MessageActBean> mlist;
		try {
			// Any exception while parsing is caught, so rows text that is not a valid array of
			// beans gives an empty list instead of an exception.
			Type listType = new TypeToken<ArrayList<MessageActBean>>() {
			}.getType();
			Gson gson = new Gson();
			mlist = gson.fromJson(data, listType);
		} catch (Exception e) {
			mlist = new ArrayList<MessageActBean>();
		}
		return mlist;
	}
	
}
