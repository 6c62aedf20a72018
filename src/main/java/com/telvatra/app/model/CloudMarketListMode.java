/*
 * Loads cloud market rows into a list of CloudMarketListBean. One constructor takes a JSON form
 * and the other a string map; both set the inherited request field to 2. getParam returns the form
 * object itself rather than a serialized string. In parsModel, a "99" reply fills the list from
 * data.rows and sets code 0. Other codes, or a body that is not a JSON object, give an empty list
 * and code -1.
 */
package com.telvatra.app.model;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.tallevo.base.BaseModel;
import com.tallevo.util.JsonUtil;
import com.telvatra.app.bean.CloudMarketListBean;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 云市场列表
 */
public class CloudMarketListMode extends BaseModel {
	private List<CloudMarketListBean> mCloudMarketListBean;
	public String path;
	private JsonObject form;
	private Map<String, String> map;

	public CloudMarketListMode(String path, JsonObject from) {
		this.path = path;
		this.form = from;
		// request is inherited from BaseModel. Both constructors set it to 2, so both kinds of
		// instance behave the same there.
		request = 2;
	}

	public CloudMarketListMode(String path, Map<String, String> map) {
		this.path = path;
		this.map = map;
		request = 2;
	}

	@Override
	public String getPath() {
		return this.path;
	}

	@Override
	public Object getParam() {
		return form;
	}

	@Override
	public List<CloudMarketListBean> getResult() {
		return mCloudMarketListBean;
	}

	@Override
	public void parsModel(String data) {
		if (JsonUtil.isJsonObject_String(data)) {
			String code = JsonUtil.getKeyToString(data, "code");
			// For example, {"code":"99","data":{"rows":[{...}]}} gives one bean and code 0, while
			// a plain string body gives code -1 and an empty list.
			if (code.equals("99")) {
				String enrolDate = JsonUtil.getKeyToString(data, "data");
				String info_new = JsonUtil.getKeyToString(enrolDate, "rows");
				mCloudMarketListBean = getClasslist(info_new);
				setCode(0);
			} else {
				mCloudMarketListBean = new ArrayList<CloudMarketListBean>();
				setCode(-1);
			}
		} else {
			mCloudMarketListBean = new ArrayList<CloudMarketListBean>();
			setCode(-1);
		}

	}

	@Override
	public void parsModel(JsonObject data) {

	}

	/**
	 * If Gson throws on the rows text, an empty list is returned.
	 */
	public List<CloudMarketListBean> getClasslist(String data) {
		List<CloudMarketListBean> list;
		try {
			Type listType = new TypeToken<ArrayList<CloudMarketListBean>>() {
			}.getType();
			Gson gson = new Gson();
			list = gson.fromJson(data, listType);
		} catch (Exception e) {
			list = new ArrayList<CloudMarketListBean>();
		}
		return list;
	}
}
