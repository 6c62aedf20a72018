/*
 * Requests a list of CodeBean entries for a form and keeps them for getResult. getParam wraps the
 * form with the member id and the fixed platform and ifId fields; unlike its neighbours it sends
 * no version field. parsModel accepts only a JSON object whose code is "99". It reads that
 * object's data value as text and deserializes it through getClasslist, then sets code 0.
 */
package com.telvatra.app.model;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.tallevo.base.BaseModel;
import com.tallevo.util.JsonUtil;
import com.telvatra.app.UserInfo;
import com.telvatra.app.bean.CodeBean;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class CloudWareHouseFlagModel extends BaseModel {
	public String path;
	private JsonObject form;
	private List<CodeBean> cloudWareHouseFlag;

	public CloudWareHouseFlagModel(String path, JsonObject form) {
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
			object.addProperty("memberId", UserInfo.memberId);
			object.addProperty("platform", "Android");
			object.addProperty("ifId", "6");
			object.add("form", form);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return object.toString();
	}

	@Override
	public List<CodeBean> getResult() {
		return cloudWareHouseFlag;
	}

	@Override
	public void parsModel(String data) {
		if (JsonUtil.isJsonObject_String(data)) {
			if ((JsonUtil.getKeyToString(data, "code")).equals("99")) {
				String rows_info = (JsonUtil.getKeyToString(data, "data"));
				cloudWareHouseFlag = getClasslist(rows_info);
				setCode(0);
			} else {
				setCode(-1);
			}
		} else {
			setCode(-1);
		}

	}

	@Override
	public void parsModel(JsonObject json) {

	}

	/**
	 * Any Gson exception, such as data that is not an array, falls back to a new empty list
	 * instead of propagating.
	 */
	public List<CodeBean> getClasslist(String data) {
		List<CodeBean> mCodeBean = new ArrayList<CodeBean>();
		try {
			Type listType = new TypeToken<ArrayList<CodeBean>>() {
			}.getType();
			Gson gson = new Gson();
			mCodeBean = gson.fromJson(data, listType);
		} catch (Exception e) {
			mCodeBean = new ArrayList<CodeBean>();
		}
		return mCodeBean;
	}
}
