/*
 * Posts the caller's form, together with fixed client fields and the logged-in UserInfo.memberId,
 * and converts the reply's data.rows into a list of HomeWareBean. Callers run parsModel(String)
 * first and then read getResult, which is null before any parse. The status is 0 only when the
 * reply is a JSON object whose code is "99". Otherwise it is -1 and the list is replaced with an
 * empty one.
 */
package com.telvatra.app.model;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.tallevo.base.BaseModel;
import com.tallevo.util.JsonUtil;
import com.telvatra.app.UserInfo;
import com.telvatra.app.bean.HomeWareBean;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class HomeWareMode extends BaseModel {
	public String path;
	private JsonObject form;
	/**
	 * Null until the first parse, because the constructor leaves it unset.
	 */
	private List<HomeWareBean> mHomeWareBean;
	

	public HomeWareMode(String path, JsonObject form) {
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
			// The value comes from the static UserInfo each time the body is built, so it follows
			// the current login.
			handshakeData.addProperty("memberId", UserInfo.memberId);
			handshakeData.addProperty("terminalType", "1");
			handshakeData.addProperty("version", "1.0.0");
			handshakeData.addProperty("platform", "Android");
			handshakeData.addProperty("ifId", "6");
			handshakeData.add("form", form);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return handshakeData.toString();
	}

	@Override
	public List<HomeWareBean> getResult() {
		return mHomeWareBean;
	}

	@Override
	public void parsModel(String data) {
		if (JsonUtil.isJsonObject_String(data)) {
			String code = JsonUtil.getKeyToString(data, "code");
			if (code.equals("99")) {
				String dataJson = JsonUtil.getKeyToString(data, "data");
				String info_new = JsonUtil.getKeyToString(dataJson, "rows");
				mHomeWareBean=getClasslist(info_new);
				setCode(0);
			} else {
				// A non-"99" code still gives callers a usable empty list instead of stale or null
				// data.
				mHomeWareBean=new ArrayList<HomeWareBean>();
				setCode(-1);
			}
		} else {
			mHomeWareBean=new ArrayList<HomeWareBean>();
			setCode(-1);
		}

	}
	public List<HomeWareBean> getClasslist(String data) {
		List<HomeWareBean> list = null;
		try {
			Type type = new TypeToken<ArrayList<HomeWareBean>>() {}.getType();
			Gson g = new Gson();
			// Gson needs the TypeToken to keep the element type at runtime. Without it the
			// elements would come back as maps rather than HomeWareBean.
			list = g.fromJson(data, type);
		} catch (Exception e) {
			list = new ArrayList<HomeWareBean>();
		}
		return list;
	}

	@Override
	public void parsModel(JsonObject data) {
	}

}
