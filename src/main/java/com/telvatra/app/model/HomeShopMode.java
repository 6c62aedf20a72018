/*
 * Requests shop entries and parses the reply into a list of HomeShopBean. The body holds fixed
 * client fields but no memberId, and sends "1" for both version and platform, with the caller's
 * form nested under "form". The list starts empty in the constructor. On code "99" it is replaced
 * by data.rows and the status set to 0. Every failure sets -1 but leaves the list from the last
 * good parse in place.
 */
package com.telvatra.app.model;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.tallevo.base.BaseModel;
import com.tallevo.util.JsonUtil;
import com.telvatra.app.bean.HomeShopBean;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class HomeShopMode extends BaseModel {
	public String path;
	private JsonObject form;
	private List<HomeShopBean> mListHomeShop;

	public HomeShopMode(String path, JsonObject form) {
		this.path = path;
		this.form = form;
		// Starting with an empty list means getResult never returns null before the first
		// successful parse.
		mListHomeShop = new ArrayList<HomeShopBean>();
	}

	@Override
	public String getPath() {
		return path;
	}

	@Override
	public Object getParam() {
		JsonObject handshakeData = new JsonObject();
		try {
			handshakeData.addProperty("pcode", "");
			handshakeData.addProperty("terminalType", "1");
			handshakeData.addProperty("version", "1");
			handshakeData.addProperty("platform", "1");
			handshakeData.addProperty("ifId", "6");
			handshakeData.add("form", form);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return handshakeData.toString();
	}

	@Override
	public List<HomeShopBean> getResult() {
		return mListHomeShop;
	}
	@Override
	public void parsModel(String data) {
		if (JsonUtil.isJsonObject_String(data)) {
			String code = JsonUtil.getKeyToString(data, "code");
			if (code.equals("99")) {
				String data_=JsonUtil.getKeyToString(data, "data");
				// The array is read from the "rows" key inside the reply's "data" object.
				String newdata_ = JsonUtil.getKeyToString(data_, "rows");
				mListHomeShop=getClasslist(newdata_);
				setCode(0);
			} else {
				// The list is not reset here, so a failed call after a good one still exposes the
				// earlier rows.
				setCode(-1);
			}
		} else {
			setCode(-1);
		}

	}

	public List<HomeShopBean> getClasslist(String data) {
		List<HomeShopBean> list = null;
		try {
			Type type = new TypeToken<ArrayList<HomeShopBean>>() {}.getType();
			Gson g = new Gson();
			// Malformed text throws and is caught, giving an empty list. Null input makes Gson
			// return null, which is stored as is.
			list = g.fromJson(data, type);
		} catch (Exception e) {
			list = new ArrayList<HomeShopBean>();
		}
		return list;
	}

	@Override
	public void parsModel(JsonObject data) {
	}

}
