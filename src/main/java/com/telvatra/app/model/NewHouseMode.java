/*
 * Request model that posts to a given path and parses the reply's data value into a list of
 * NewHouseBean. The constructor sets the inherited request field, getParam always sends an empty
 * object, and parsModel(String) fills the list and sets code 0 or -1.
 */
package com.telvatra.app.model;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.tallevo.base.BaseModel;
import com.tallevo.util.JsonUtil;
import com.telvatra.app.bean.NewHouseBean;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class NewHouseMode extends BaseModel {
	public String path;
	private JsonObject form;
	private List<NewHouseBean> mListAd;

	public NewHouseMode(String path, JsonObject form) {
		super();
		this.path = path;
		this.form = form;
		this.mListAd = new ArrayList<>();
		// This sets the request field inherited from BaseModel to 2 for every instance.
		request = 2;
	}

	@Override
	public String getPath() {
		return path;
	}

	@Override
	public Object getParam() {
		// The body is always "{}"; the form given to the constructor is kept in a field but not
		// put into the request.
		JsonObject handshakeData = new JsonObject();
		return handshakeData.toString();
	}

	@Override
	public List<NewHouseBean> getResult() {
		return mListAd;
	}

	@Override
	public void parsModel(String data) {
		if (JsonUtil.isJsonObject_String(data)) {
			String code = JsonUtil.getKeyToString(data, "code");
			if (code.equals("99")) {
				String data_info = JsonUtil.getKeyToString(data, "data");
				JsonUtil.getKeyToString(data_info, "rows");
				// The list is parsed from the whole data value, so data must itself be a JSON
				// array; if it is not, getClasslist catches the error and returns an empty list
				// while code is still set to 0.
				mListAd = getClasslist(data_info);
				this.setCode(0);
			} else {
				mListAd = new ArrayList<>();
				this.setCode(-1);
			}
		} else {
			mListAd = new ArrayList<>();
			this.setCode(-1);
		}
	}

	@SuppressWarnings("unchecked")
	public static List<NewHouseBean> getClasslist(String data) {
		List<NewHouseBean> mlist;
		try {
			Type listType = new TypeToken<ArrayList<NewHouseBean>>() {
			}.getType();
			Gson gson = new Gson();
			mlist = (List<NewHouseBean>) gson.fromJson(data, listType);
		} catch (Exception e) {
			mlist = new ArrayList<>();
		}
		return mlist;
	}

	@Override
	public void parsModel(JsonObject json) {

	}
}
