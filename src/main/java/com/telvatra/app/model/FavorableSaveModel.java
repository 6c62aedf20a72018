/*
 * Sends a form and keeps the operation value from the reply as its result. getParam wraps the form
 * with the member id, version and fixed platform fields. parsModel logs the raw reply. On code
 * "99" it reads data.operation as a string and sets code 0. Otherwise it sets code -1, and
 * operation keeps its earlier value, which is null before any success.
 */
package com.telvatra.app.model;

import android.util.Log;

import com.google.gson.JsonObject;
import com.tallevo.base.BaseModel;
import com.tallevo.util.JsonUtil;
import com.telvatra.app.UserInfo;

public class FavorableSaveModel extends BaseModel {

	private String url;
	private String operation;
	private JsonObject parameter;

	public FavorableSaveModel(String url, JsonObject parameter) {
		this.url = url;
		this.parameter = parameter;
	}

	@Override
	public String getPath() {
		return url;
	}

	@Override
	public Object getParam() {
		JsonObject object = new JsonObject();
		object.addProperty("memberId", UserInfo.memberId);
		object.addProperty("version", "1.0.0");
		object.addProperty("platform", "Android");
		object.addProperty("ifId", "6");
		object.add("form", parameter);
		return object.toString();
	}

	@Override
	public Object getResult() {
		return operation;
	}

	@Override
	public void parsModel(String data) {
		Log.i("TAG", "data==" + data);
		if (JsonUtil.isJsonObject_String(data)) {
			if ((JsonUtil.getKeyToString(data, "code")).equals("99")) {
				String info = JsonUtil.getKeyToString(data, "data");
				// operation is whatever string the server put there, returned by getResult
				// unchanged.
				operation = JsonUtil.getKeyToString(info, "operation");
				Log.i("TAG", "operation==" + operation);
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

}
