/*
 * Sends a request whose body carries fixed client fields, the current UserInfo.memberId and the
 * caller's form, and parses the reply into a list of HomeOfficeBean. parsModel(String) must run
 * before getResult has anything, because the list is null until then. A reply with code "99" sets
 * status 0 and fills the list from data.rows. Any other code, or a reply that is not a JSON
 * object, sets -1 and an empty list, so after a parse the list is never left at its old value.
 */
package com.telvatra.app.model;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.tallevo.base.BaseModel;
import com.tallevo.util.JsonUtil;
import com.telvatra.app.UserInfo;
import com.telvatra.app.bean.HomeOfficeBean;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class HomeOfficeMode extends BaseModel {
	public String path;
	private JsonObject form;
	/**
	 * Stays null until parsModel runs, because the constructor does not create it.
	 */
	private List<HomeOfficeBean> mHomeOfficeBean;
	

	public HomeOfficeMode(String path, JsonObject form) {
		this.path = path;
		this.form = form;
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
			// memberId is read from the static UserInfo each time getParam builds the body, not
			// when the model is constructed.
			handshakeData.addProperty("memberId", UserInfo.memberId);
			handshakeData.addProperty("terminalType", "1");
			handshakeData.addProperty("version", "1.0.0");
			handshakeData.addProperty("platform", "Android");
			handshakeData.addProperty("ifId", "6");
			// The caller's form is nested as an object under "form", beside the fixed fields, not
			// merged into them.
			handshakeData.add("form", form);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return handshakeData.toString();
	}

	@Override
	public List<HomeOfficeBean> getResult() {
		return mHomeOfficeBean;
	}


	@Override
	public void parsModel(String data) {
		if (JsonUtil.isJsonObject_String(data)) {
			String code = JsonUtil.getKeyToString(data, "code");
			if (code.equals("99")) {
				String dataJson = JsonUtil.getKeyToString(data, "data");
				String info_new = JsonUtil.getKeyToString(dataJson, "rows");
				mHomeOfficeBean=getClasslist(info_new);
				setCode(0);
			} else {
				// Failures replace the list with an empty one, so callers can iterate without a
				// null check.
				mHomeOfficeBean=new ArrayList<HomeOfficeBean>();
				setCode(-1);
			}
		} else {
			mHomeOfficeBean=new ArrayList<HomeOfficeBean>();
			setCode(-1);
		}

	}
	public List<HomeOfficeBean> getClasslist(String data) {
		List<HomeOfficeBean> list = null;
		try {
			Type type = new TypeToken<ArrayList<HomeOfficeBean>>() {}.getType();
			Gson g = new Gson();
			// Malformed rows text makes Gson throw, which yields an empty list. Null rows text
			// makes Gson return null.
			list = g.fromJson(data, type);
		} catch (Exception e) {
			list = new ArrayList<HomeOfficeBean>();
		}
		return list;
	}

	@Override
	public void parsModel(JsonObject data) {
	}
}
