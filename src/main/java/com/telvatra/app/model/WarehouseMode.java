/*
 * Requests a list of warehouses and turns the reply into WarehouseBean objects. getParam wraps the
 * caller's form with the member id, terminal type, version, platform, ifId and an empty pcode, and
 * returns it as a JSON string. When code is "99", parsModel(String) reads the rows array nested
 * under data. Otherwise it stores an empty list with code -1. getResult returns whatever parsModel
 * last stored, which is null before any parse.
 */
package com.telvatra.app.model;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.tallevo.base.BaseModel;
import com.tallevo.util.JsonUtil;
import com.telvatra.app.UserInfo;
import com.telvatra.app.bean.WarehouseBean;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class WarehouseMode extends BaseModel {
	public String path;
	private JsonObject form;

	private List<WarehouseBean> mWareHouseBean;

	public WarehouseMode(String path, JsonObject form) {
		this.path = path;
		this.form = form;
	}

	@Override
	public String getPath() {
		return path;
	}

	@Override
	public Object getParam() {
		JsonObject RequestData = new JsonObject();
		try {
			RequestData.addProperty("pcode", "");
			RequestData.addProperty("memberId", UserInfo.memberId);
			RequestData.addProperty("terminalType", "1");
			RequestData.addProperty("version", "1.0.0");
			RequestData.addProperty("platform", "Android");
			RequestData.addProperty("ifId", "6");
			RequestData.add("form", form);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return RequestData.toString();
	}

	@Override
	public List<WarehouseBean> getResult() {
		return mWareHouseBean;
	}
	
	@Override
	public void parsModel(JsonObject json) {
		
	}
	
	@Override
	public void parsModel(String data) {
		if (JsonUtil.isJsonObject_String(data)) {
			if (JsonUtil.getKeyToString(data,"code").equals("99")) {
				// The rows sit two levels deep, as data.rows, so the data object is first pulled
				// out as a string and then searched for rows.
				String data_new = JsonUtil.getKeyToString(data,"data");
				String info_new =JsonUtil.getKeyToString(data_new,"rows");
				mWareHouseBean = getClasslist(info_new);
				setCode(0);
			} else {
				mWareHouseBean = new ArrayList<WarehouseBean>();
				setCode(-1);
			}
		} else {
			mWareHouseBean = new ArrayList<WarehouseBean>();
			setCode(-1);
		}
	}

	public List<WarehouseBean> getClasslist(String data) {
		List<WarehouseBean> getcar = null;
		try {
			Type listType = new TypeToken<ArrayList<WarehouseBean>>() {
			}.getType();
			Gson gson = new Gson();
			getcar = gson.fromJson(data, listType);
		} catch (Exception e) {
			getcar = new ArrayList<WarehouseBean>();
		}
		return getcar;
	}

}
