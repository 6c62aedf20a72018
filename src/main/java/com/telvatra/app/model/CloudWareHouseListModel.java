/*
 * Fetches a list of CloundWareHouseBean rows and exposes it as the result. getParam wraps the form
 * with the member id, version and fixed platform fields. parsModel expects a reply shaped like
 * {"code":"99","data":{"rows":[...]}}: it pulls data and then rows as strings, deserializes the
 * rows through getClasslist and sets code 0. Every failure path replaces the list with an empty
 * one and sets code -1, so callers never see rows left over from an earlier call.
 */
package com.telvatra.app.model;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.tallevo.base.BaseModel;
import com.tallevo.util.JsonUtil;
import com.telvatra.app.UserInfo;
import com.telvatra.app.bean.CloundWareHouseBean;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class CloudWareHouseListModel extends BaseModel {
	private String url;
	private JsonObject form;
	private List<CloundWareHouseBean> mCloundWareHouseBean;

	public CloudWareHouseListModel(String url, JsonObject form) {
		this.url = url;
		this.form = form;
	}
	/**
	 * With this constructor form stays null, and Gson's JsonObject.add stores a JSON null under
	 * form in getParam.
	 */
	public CloudWareHouseListModel(String url) {
		this.url = url;
	}

	@Override
	public String getPath() {
		return url;
	}

	@Override
	public Object getParam() {
		JsonObject object = new JsonObject();
		try {
			object.addProperty("memberId", UserInfo.memberId);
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
	public Object getResult() {
		return mCloundWareHouseBean;
	}

	@Override
	public void parsModel(String data) {
		if (JsonUtil.isJsonObject_String(data)) {
			if ((JsonUtil.getKeyToString(data, "code")).equals("99")) {
				String rows_data=JsonUtil.getKeyToString(data, "data");
				String rows_info = (JsonUtil.getKeyToString(rows_data, "rows"));
				mCloundWareHouseBean = getClasslist(rows_info);
				setCode(0);
			} else {
				mCloundWareHouseBean = new ArrayList<CloundWareHouseBean>();
				setCode(-1);
			}
		} else {
			mCloundWareHouseBean = new ArrayList<CloundWareHouseBean>();
			setCode(-1);
		}
	}

	@Override
	public void parsModel(JsonObject json) {

	}

	/**
	 * The local list shadows the field; this method only returns the parsed list and parsModel
	 * assigns it. A parse exception yields an empty list.
	 */
	public List<CloundWareHouseBean> getClasslist(String data) {
		List<CloundWareHouseBean> mCloundWareHouseBean = new ArrayList<CloundWareHouseBean>();
		try {
			Type listType = new TypeToken<ArrayList<CloundWareHouseBean>>() {
			}.getType();
			Gson gson = new Gson();
			mCloundWareHouseBean = gson.fromJson(data, listType);
		} catch (Exception e) {
			mCloundWareHouseBean = new ArrayList<CloundWareHouseBean>();
		}
		return mCloundWareHouseBean;
	}


}
