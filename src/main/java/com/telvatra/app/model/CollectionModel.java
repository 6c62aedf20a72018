/*
 * Loads CollectionBean rows from the reply's data.rows array. The list starts empty in the
 * constructor, so getResult returns a list even before any reply is parsed. getParam wraps the
 * form with the member id, version and fixed platform fields. parsModel reads data and then rows
 * as strings, checks that rows is a JSON array, and only then deserializes it through
 * getClasslist.
 */
package com.telvatra.app.model;

import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.tallevo.base.BaseModel;
import com.tallevo.util.JsonUtil;
import com.telvatra.app.UserInfo;
import com.telvatra.app.bean.CollectionBean;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class CollectionModel extends BaseModel {
	public String path;
	private JsonObject form;
	public List<CollectionBean> mCollection;

	public CollectionModel(String path, JsonObject form) {
		this.path = path;
		this.form = form;
		mCollection = new ArrayList<CollectionBean>();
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
		return mCollection;
	}

	@Override
	public void parsModel(String data) {

		if (JsonUtil.isJsonObject_String(data)) {
			// Nested lookup: for {"data":{"rows":[{...},{...}]}} the inner call yields the data
			// object as text, and the outer call yields its rows text, here an array of two
			// entries.
			String row = JsonUtil.getKeyToString(
					(JsonUtil.getKeyToString(data, "data")), "rows");
			// Only an array sets code 0. An object or any other shape is logged and sets code -1,
			// and the list keeps its earlier value.
			if (JsonUtil.isJsonArray_String(row)) {
				mCollection = getClasslist(row);
				setCode(0);
				// Logs the parsed size, for example 2 for the reply above.
				Log.e("request", "json数组=" + mCollection.size());
			} else if (JsonUtil.isJsonObject_String(row)) {
				Log.e("request", "json对象");
				setCode(-1);
			} else {
				Log.e("request", "json格式错误");
				setCode(-1);
			}
		} else {
			// A reply that is not an object only sets code -1 and leaves the list as it was.
			setCode(-1);
		}

	}

	@Override
	public void parsModel(JsonObject json) {

	}

	/**
	 * The local list shadows the field. Any Gson exception gives an empty list, even though
	 * parsModel has already checked that the text is an array.
	 */
	public List<CollectionBean> getClasslist(String data) {
		List<CollectionBean> mCollection = new ArrayList<CollectionBean>();
		try {
			Type listType = new TypeToken<ArrayList<CollectionBean>>() {
			}.getType();
			Gson gson = new Gson();
			mCollection = gson.fromJson(data, listType);
		} catch (Exception e) {
			mCollection = new ArrayList<CollectionBean>();
		}

		return mCollection;
	}
}
