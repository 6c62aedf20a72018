/*
 * Fetches the rows of a list of BuildingEnrolBean. Unlike the envelope-building models, getParam
 * sends the form itself as the whole body, with no memberId or version keys. parsModel sets code 0
 * only on a "99" reply. On every path it leaves a non-null list: the parsed rows, an empty list in
 * place of a null Gson result, or an empty list on failure.
 */
package com.telvatra.app.model;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.tallevo.base.BaseModel;
import com.tallevo.util.JsonUtil;
import com.telvatra.app.bean.BuildingEnrolBean;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class BuildingEnrolModel extends BaseModel {
	private JsonObject form;
	private String url;
	private List<BuildingEnrolBean> mListSys;

	public BuildingEnrolModel(String url, JsonObject form) {
		this.url = url;
		this.form = form;
		// The list starts empty, so with this constructor getResult never returns null.
		mListSys = new ArrayList<BuildingEnrolBean>();
	}

	/**
	 * This constructor sends an empty form and leaves the list null until parsModel assigns it.
	 */
	public BuildingEnrolModel(String url) {
		this.url = url;
		this.form = new JsonObject();
	}

	@Override
	public String getPath() {
		return this.url;
	}

	@Override
	public Object getParam() {
		return this.form.toString();
	}

	@Override
	public Object getResult() {
		return mListSys;
	}

	@Override
	public void parsModel(String data) {
		if (JsonUtil.isJsonObject_String(data)) {
			String code = JsonUtil.getKeyToString(data, "code");
			if (code.equals("99")) {
				String enrolDate = JsonUtil.getKeyToString(data, "data");
				String rows_info = JsonUtil.getKeyToString(enrolDate, "rows");
				mListSys = getClasslist(rows_info);
				// Gson returns null when the rows text holds no JSON value, for example when it is
				// empty. This check keeps the result a usable list.
				if (mListSys == null) {
					mListSys = new ArrayList<BuildingEnrolBean>();
				}
				setCode(0);
			} else {
				mListSys = new ArrayList<BuildingEnrolBean>();
				setCode(-1);
			}
		} else {
			mListSys = new ArrayList<BuildingEnrolBean>();
			setCode(-1);
		}
	}

	@Override
	public void parsModel(JsonObject data) {

	}

	/**
	 * If Gson throws, an empty list is returned; a null result is handled by the caller in
	 * parsModel.
	 */
	public List<BuildingEnrolBean> getClasslist(String data) {
		List<BuildingEnrolBean> list;
		try {
			Type listType = new TypeToken<ArrayList<BuildingEnrolBean>>() {
			}.getType();
			Gson gson = new Gson();
			list = gson.fromJson(data, listType);
		} catch (Exception e) {
			list = new ArrayList<BuildingEnrolBean>();
		}
		return list;
	}

}
