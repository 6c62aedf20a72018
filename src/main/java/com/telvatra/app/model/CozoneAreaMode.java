/*
 * Loads the server's data.areas array as a list of CozoneAreaBean for a given form. getParam wraps
 * the form with the member id, version and fixed platform fields, and logs the body before
 * returning it. parsModel stores the parsed list and sets code 0 when the code is "99". Otherwise
 * it stores an empty list with code -1, so a failed call never leaves areas from an earlier one.
 */
package com.telvatra.app.model;

import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.tallevo.base.BaseModel;
import com.tallevo.util.JsonUtil;
import com.telvatra.app.UserInfo;
import com.telvatra.app.bean.CozoneAreaBean;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

// 获取地区
public class CozoneAreaMode extends BaseModel {
	public String path;
	private JsonObject form;
	private List<CozoneAreaBean> mCozoneAreaBean;
	/**
	 * level is only stored and returned; neither the request body nor the parsing reads it.
	 */
	private int level;

	public int getLevel() {
		return level;
	}

	public void setLevel(int level) {
		this.level = level;
	}

	public CozoneAreaMode(String path, JsonObject form) {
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
		object.addProperty("memberId", UserInfo.memberId);
		object.addProperty("version", "1.0.0");
		object.addProperty("platform", "Android");
		object.addProperty("ifId", "6");
		object.add("form", form);
		Log.i("TAG", object.toString());
		return object.toString();
	}

	@Override
	public List<CozoneAreaBean> getResult() {
		return mCozoneAreaBean;
	}

	@Override
	public void parsModel(String data) {
		if (JsonUtil.isJsonObject_String(data)) {
			if ((JsonUtil.getKeyToString(data, "code")).equals("99")) {
				// For {"code":"99","data":{"areas":[...]}} the inner lookup gives the data object
				// as text, and the outer lookup gives the areas array text that goes to
				// getClasslist.
				String info_new = (JsonUtil.getKeyToString(
						JsonUtil.getKeyToString(data, "data"), "areas"));
				mCozoneAreaBean = getClasslist(info_new);
				setCode(0);
			} else {
				mCozoneAreaBean = new ArrayList<CozoneAreaBean>();
				setCode(-1);
			}
		} else {
			mCozoneAreaBean = new ArrayList<CozoneAreaBean>();
			setCode(-1);
		}
	}

	@Override
	public void parsModel(JsonObject json) {

	}

	/**
	 * The local list shadows the field; any Gson exception yields an empty list rather than
	 * propagating.
	 */
	public List<CozoneAreaBean> getClasslist(String data) {
		List<CozoneAreaBean> mCozoneAreaBean = new ArrayList<CozoneAreaBean>();
		try {
			Type listType = new TypeToken<ArrayList<CozoneAreaBean>>() {
			}.getType();
			Gson gson = new Gson();
			mCozoneAreaBean = gson.fromJson(data, listType);
		} catch (Exception e) {
			mCozoneAreaBean = new ArrayList<CozoneAreaBean>();
		}
		return mCozoneAreaBean;
	}
}
