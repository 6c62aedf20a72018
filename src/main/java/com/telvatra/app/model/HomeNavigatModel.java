/*
 * Builds the request body for one list endpoint and turns its JSON reply into a list of
 * HomeNavigatBean. getParam wraps the caller's form under a single "form" key. parsModel(String)
 * reads "code" and, on "99", takes data.rows, deserializes it with getClasslist and stores it for
 * getResult. The status set here is 0 on success, 1 when the reply is JSON but the code differs,
 * and -1 when the reply is not a JSON object. On both failures the list from the last good parse
 * is kept.
 */
package com.telvatra.app.model;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.tallevo.base.BaseModel;
import com.tallevo.util.JsonUtil;
import com.telvatra.app.bean.HomeNavigatBean;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

/**
 * 导航栏
 */
public class HomeNavigatModel extends BaseModel {
	public String path;
	private JsonObject form;

	/**
	 * Created empty in the constructor, so getResult returns an empty list rather than null before
	 * the first parse.
	 */
	private List<HomeNavigatBean> mListNavigat;


	public HomeNavigatModel(String path, JsonObject form) {
		this.path = path;
		this.form = form;
		mListNavigat = new ArrayList<HomeNavigatBean>();
	}

	@Override
	public String getPath() {
		return path;
	}

	@Override
	public Object getParam() {
		JsonObject handshakeData = new JsonObject();
		try {
			handshakeData.add("form", form);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return handshakeData.toString();
	}

	@Override
	public List<HomeNavigatBean> getResult() {
		return mListNavigat;
	}
	@Override
	public void parsModel(String data) {
		if (JsonUtil.isJsonObject_String(data)) {
			String code = JsonUtil.getKeyToString(data, "code");
			if (code.equals("99")) {
				// The payload sits two levels down: the reply's "data" object holds the array
				// under "rows".
				String data_=JsonUtil.getKeyToString(data, "data");
				String info_new = JsonUtil.getKeyToString(data_, "rows");
				mListNavigat=getClasslist(info_new);
				setCode(0);
			} else {
				setCode(1);
			}
		} else {
			setCode(-1);
		}

	}

	public List<HomeNavigatBean> getClasslist(String data) {
		List<HomeNavigatBean> list = null;
		try {
			Type type = new TypeToken<ArrayList<HomeNavigatBean>>() {}.getType();
			Gson g = new Gson();
			// Gson maps the JSON array text to an ArrayList of beans. Malformed text throws and
			// falls back to an empty list, while a null input makes Gson return null.
			list = g.fromJson(data, type);
		} catch (Exception e) {
			list = new ArrayList<HomeNavigatBean>();
		}
		return list;
	}

	@Override
	public void parsModel(JsonObject data) {
	}

}
