/*
 * Request model that posts a wrapped form and parses the reply's data object into a single
 * MessageNumBean. After parsModel(String) has run, getResult never returns null: each failure path
 * stores a new empty bean with code -1. Only a "99" reply whose data Gson can parse sets code 0.
 */
package com.telvatra.app.model;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.tallevo.base.BaseModel;
import com.tallevo.util.JsonUtil;
import com.telvatra.app.bean.MessageNumBean;

public class MessageNumModel extends BaseModel {

	public String path;
	
	private JsonObject form;
	
	/**
	 * This field is null until parsModel runs; after that it always holds a bean.
	 */
	private MessageNumBean messageNum ;
	
	public MessageNumModel(String url, JsonObject form) {
		super();
		this.path = url;
		this.form = form;
	}
	@Override
	public String getPath() {
		return path;
	}

	@Override
	public Object getParam() {
		// The form is sent as {"form":{...}}, with no member or version fields.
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
		return messageNum;
	}

	@Override
	public void parsModel(String data) {
		if (JsonUtil.isJsonObject_String(data)) {
			String code = JsonUtil.getKeyToString(data, "code");
			if (code.equals("99")) {
				String info = JsonUtil.getKeyToString(data, "data");
				// getClassEntity returns null on malformed JSON, which is treated as a failure.
				messageNum = getClassEntity(info);
				if (messageNum == null) {
					messageNum = new MessageNumBean();
					this.setCode(-1);
				} else {
					this.setCode(0);
				}
			} else {
				messageNum=new MessageNumBean();
				this.setCode(-1);
			}
		} else {
			messageNum=new MessageNumBean();
			this.setCode(-1);
		}
		
	}

	@Override
	public void parsModel(JsonObject json) {

	}
	
	
	/**
	 * This method is static and uses no instance state; it prints the stack trace and returns null
	 * when Gson rejects the text.
	 */
	public static MessageNumBean getClassEntity(String data) {
		MessageNumBean mInfo;
		try {
			Gson gson = new Gson();
			mInfo = gson.fromJson(data, MessageNumBean.class);
		} catch (Exception e) {
			e.printStackTrace();
			mInfo = null;
		}
		return mInfo;

	}
}
