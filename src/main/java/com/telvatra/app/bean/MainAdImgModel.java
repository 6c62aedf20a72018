/*
 * Request model for a list of ad images. getParam sends terminalType and the caller's form.
 * parsModel(String) logs the raw reply, then on code "99" reads data.rows into a list of
 * AdMainImgBean. Any other reply replaces the list with a new empty one and sets code -1.
 * getResult therefore starts as an empty list and never keeps old rows after a failed reply.
 */
package com.telvatra.app.bean;

import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.tallevo.base.BaseModel;
import com.tallevo.util.JsonUtil;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class MainAdImgModel extends BaseModel {
	public String path;
	private List<AdMainImgBean> AdMainImgBean = new ArrayList<AdMainImgBean>();
	private JsonObject form;

	public MainAdImgModel(String path, JsonObject formobj) {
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
			handshakeData.addProperty("terminalType", "1");
			handshakeData.add("form", form);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return handshakeData.toString();
	}

	@Override
	public List<AdMainImgBean> getResult() {
		return AdMainImgBean;
	}

	@Override
	public void parsModel(JsonObject json) {
	}

	@Override
	public void parsModel(String json) {
		// Logs the whole raw reply at info level under the tag "TAG" before any checks run.
		Log.i("TAG", "data==" + json);
		if (JsonUtil.isJsonObject_String(json)) {
			if (JsonUtil.getKeyToString(json, "code").equals("99")) {
				String data = JsonUtil.getKeyToString(json, "data");
				String rows_info = JsonUtil.getKeyToString(data, "rows");
				AdMainImgBean = getClasslist(rows_info);
				setCode(0);
			} else {
				AdMainImgBean= new ArrayList<AdMainImgBean>();
				setCode(-1);
			}
		} else {
			AdMainImgBean= new ArrayList<AdMainImgBean>();
			setCode(-1);
		}
	}


	/**
	 * Decodes a JSON array string into ArrayList<AdMainImgBean>. The anonymous TypeToken subclass
	 * keeps the element type that generics would otherwise erase. Any exception during parsing
	 * yields an empty list instead.
	 */
	public static List<AdMainImgBean> getClasslist(String string) {
		List<AdMainImgBean> list = null;
		try {
			Type listType = new TypeToken<ArrayList<AdMainImgBean>>() {
			}.getType();
			Gson gson = new Gson();
			list = gson.fromJson(string, listType);
		} catch (Exception e) {
			list = new ArrayList<AdMainImgBean>();
		}
		return list;
	}

}
