/*
 * Fetches the reply's data.rows array as AdMainImgBean items for getResult. Unlike the other
 * requests, getParam sends only a fixed terminalType and the form, with no member id. The list is
 * created empty in the constructor and is replaced with an empty list on each failure path, so
 * getResult returns a list even before the first reply.
 */
package com.telvatra.app.model;

import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.tallevo.base.BaseModel;
import com.tallevo.util.JsonUtil;
import com.telvatra.app.bean.AdMainImgBean;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class HomeAdImgModel extends BaseModel {
	public String path;
	private JsonObject form;
	/**
	 * The field shares its name with the bean type. In generic arguments such as
	 * List<AdMainImgBean> the name still means the type, while a bare use as a value means this
	 * field.
	 */
	private List<AdMainImgBean> AdMainImgBean;

	public HomeAdImgModel(String path, JsonObject form) {
		this.path = path;
		this.form = form;
		AdMainImgBean = new ArrayList<AdMainImgBean>();
	}

	@Override
	public String getPath() {
		return path;
	}

	@Override
	public Object getParam() {
		JsonObject object = new JsonObject();
		try {
			object.addProperty("terminalType", "1");
			object.add("form", form);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return object.toString();
	}

	@Override
	public List<AdMainImgBean> getResult() {
		return AdMainImgBean;
	}

	@Override
	public void parsModel(String data) {
		// The raw reply is logged before any check, including replies that are not JSON.
		Log.i("TAG", "data==" + data);
		if (JsonUtil.isJsonObject_String(data)) {
			if ((JsonUtil.getKeyToString(data, "code")).equals("99")) {
				String info = (JsonUtil.getKeyToString(data, "data"));
				String rows_info = (JsonUtil.getKeyToString(info, "rows"));
				AdMainImgBean = getClasslist(rows_info);
				setCode(0);
			} else {
				AdMainImgBean = new ArrayList<AdMainImgBean>();
				setCode(-1);
			}
		} else {
			AdMainImgBean = new ArrayList<AdMainImgBean>();
			setCode(-1);
		}
	}

	/**
	 * The method is static, so it reads no instance state; any Gson exception gives an empty list.
	 */
	public static List<AdMainImgBean> getClasslist(String data) {
		List<AdMainImgBean> mAdMainImgBean = new ArrayList<AdMainImgBean>();
		try {
			Type listType = new TypeToken<ArrayList<AdMainImgBean>>() {
			}.getType();
			Gson gson = new Gson();
			mAdMainImgBean = gson.fromJson(data, listType);
		} catch (Exception e) {
			mAdMainImgBean = new ArrayList<AdMainImgBean>();
		}
		return mAdMainImgBean;
	}

	@Override
	public void parsModel(JsonObject json) {

	}
}
