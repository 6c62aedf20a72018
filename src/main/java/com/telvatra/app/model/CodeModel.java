/*
 * Posts a form and parses the reply's data array into a list of CodeBean. getParam wraps the form
 * with the member id, version and fixed platform fields. parsModel stores the Gson-parsed list and
 * sets code 0 when the code is "99". Any other code, or a reply that is not an object, gives an
 * empty list and code -1. type and level are plain holders that callers set and read back; neither
 * the request body nor the parsing touches them.
 */
package com.telvatra.app.model;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.tallevo.base.BaseModel;
import com.tallevo.util.JsonUtil;
import com.telvatra.app.UserInfo;
import com.telvatra.app.bean.CodeBean;

import java.util.ArrayList;
import java.util.List;

public class CodeModel extends BaseModel {
	private List<CodeBean> list;
	private String url;
	private JsonObject parameter;
	private String type;
	private int level;

	public int getLevel() {
		return level;
	}

	public void setLevel(int level) {
		this.level = level;
	}

	public CodeModel(String url, JsonObject jsonObject) {
		this.url = url;
		this.parameter = jsonObject;
	}

	@Override
	public String getPath() {
		return url;
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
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
	public List<CodeBean> getResult() {
		return list;
	}

	/**
	 * Returns the same list reference as getResult.
	 */
	public List<CodeBean> getListResult() {
		return list;
	}

	@Override
	public void parsModel(String data) {
		if (JsonUtil.isJsonObject_String(data)) {
			if ((JsonUtil.getKeyToString(data, "code")).equals("99")) {
				String info_new = (JsonUtil.getKeyToString(data, "data"));
				Gson gson = new Gson();
				// There is no catch around this Gson call, so a malformed data array throws out of
				// parsModel instead of falling back to an empty list.
				list = gson.fromJson(info_new, new TypeToken<List<CodeBean>>() {
				}.getType());

				setCode(0);
			} else {
				list = new ArrayList<CodeBean>();
				setCode(-1);
			}

		} else {
			list = new ArrayList<CodeBean>();
			setCode(-1);
		}

	}

	@Override
	public void parsModel(JsonObject json) {

	}
}
