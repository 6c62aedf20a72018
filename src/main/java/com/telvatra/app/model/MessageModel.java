/*
 * Request model that wraps a form under a "form" key, posts it to the given path and parses the
 * reply's data.rows array into MyMessageInfoBean objects. After parsModel(String) has run,
 * getResult gives the list, and the inherited code is 0 for a "99" reply and -1 otherwise.
 */
package com.telvatra.app.model;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.tallevo.base.BaseModel;
import com.tallevo.util.JsonUtil;
import com.telvatra.app.bean.MyMessageInfoBean;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class MessageModel extends BaseModel {
	public String path;
	private JsonObject form;
	/**
	 * This field starts as an empty list in the constructor and is replaced only by a successful
	 * parse.
	 */
	private List<MyMessageInfoBean> mMessageBean;

	public MessageModel(String url, JsonObject form) {
		super();
		this.path = url;
		this.form = form;
		this.mMessageBean = new ArrayList<MyMessageInfoBean>();
	}

	@Override
	public String getPath() {
		return path;
	}

	@Override
	public Object getParam() {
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
		return mMessageBean;
	}

	@Override
	public void parsModel(String data) {
		if (JsonUtil.isJsonObject_String(data)) {
			String code = JsonUtil.getKeyToString(data, "code");
			if (code.equals("99")) {
				String info = JsonUtil.getKeyToString(data, "data");
				String rows_info = JsonUtil.getKeyToString(info, "rows");
				mMessageBean = getClasslist(rows_info);
				this.setCode(0);
			} else {
				// The list is not reset on failure, so getResult still returns the constructor's
				// empty list or the rows from an earlier successful parse.
				this.setCode(-1);
			}
		} else {
			this.setCode(-1);
		}
	}

	/**
	 * Gson reads the text as an array of MyMessageInfoBean, and any exception while parsing is
	 * turned into an empty list.
	 */
	public List<MyMessageInfoBean> getClasslist(String data) {
		List<MyMessageInfoBean> mlist;
		try {
			Type listType = new TypeToken<ArrayList<MyMessageInfoBean>>() {
			}.getType();
			Gson gson = new Gson();
			mlist = gson.fromJson(data, listType);
		} catch (Exception e) {
			mlist = new ArrayList<MyMessageInfoBean>();
		}
		return mlist;
	}

	@Override
	public void parsModel(JsonObject json) {

	}
}
