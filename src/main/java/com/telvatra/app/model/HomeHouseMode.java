/*
 * Fetches HomeHouseBean rows from the reply's data.rows array for getResult. getParam sends the
 * most fields of these models: an empty pcode, the member id, a fixed terminalType, the version
 * and platform fields, and the form. parsModel stores the parsed rows and sets code 0 when the
 * code is "99". Otherwise it stores an empty list with code -1, so a failed call leaves no rows
 * from an earlier one.
 */
package com.telvatra.app.model;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.tallevo.base.BaseModel;
import com.tallevo.util.JsonUtil;
import com.telvatra.app.UserInfo;
import com.telvatra.app.bean.HomeHouseBean;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class HomeHouseMode extends BaseModel {
	public String path;
	private JsonObject form;
	private List<HomeHouseBean> mHomeHouseBean;

	public HomeHouseMode(String path, JsonObject form) {
		this.path = path;
		this.form = form;
	}

	@Override
	public String getPath() {
		return path;
	}

	@Override
	public Object getParam() {
		JsonObject object = new JsonObject();
		try {
			// pcode is always sent as an empty string, because no constructor or setter here
			// changes it.
			object.addProperty("pcode", "");
			object.addProperty("memberId", UserInfo.memberId);
			object.addProperty("terminalType", "1");
			object.addProperty("version", "1.0.0");
			object.addProperty("platform", "Android");
			object.addProperty("ifId", "6");
			object.add("form", form);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return object.toString();
	}

	@Override
	public List<HomeHouseBean> getResult() {
		return mHomeHouseBean;
	}

	@Override
	public void parsModel(String data) {
		if (JsonUtil.isJsonObject_String(data)) {
			if ((JsonUtil.getKeyToString(data, "code")).equals("99")) {
				String info = (JsonUtil.getKeyToString(data, "data"));
				String info_new = (JsonUtil.getKeyToString(info, "rows"));
				mHomeHouseBean = getClasslist(info_new);
				setCode(0);
			} else {
				mHomeHouseBean = new ArrayList<HomeHouseBean>();
				setCode(-1);
			}
		} else {
			mHomeHouseBean = new ArrayList<HomeHouseBean>();
			setCode(-1);
		}
	}

	@Override
	public void parsModel(JsonObject json) {

	}

	/**
	 * The local list shadows the field; a Gson exception from malformed rows yields an empty list
	 * instead of reaching parsModel.
	 */
	public List<HomeHouseBean> getClasslist(String data) {
		List<HomeHouseBean> mHomeHouseBean = new ArrayList<HomeHouseBean>();
		try {
			Type listType = new TypeToken<ArrayList<HomeHouseBean>>() {
			}.getType();
			Gson gson = new Gson();
			mHomeHouseBean = gson.fromJson(data, listType);
		} catch (Exception e) {
			mHomeHouseBean = new ArrayList<HomeHouseBean>();
		}
		return mHomeHouseBean;
	}
}
