/*
 * Requests per-type search counts, sending the device identifier, memberId and fixed version,
 * platform and ifId fields around the form. parsModel(String) accepts only code "99": it reads
 * data.rows, converts it with getClasslist into SearchTypeCountsBean items and sets code 0. Any
 * other code or a non-JSON reply sets -1 without touching the stored list. getResult returns that
 * list, null until a successful parse.
 */
package com.telvatra.app.model;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.tallevo.base.BaseModel;
import com.tallevo.util.JsonUtil;
import com.telvatra.app.UserInfo;
import com.telvatra.app.base.MyApplication;
import com.telvatra.app.bean.SearchTypeCountsBean;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class SearchTypeCountsModel extends BaseModel {

	/**
	 * 返回类型统计列表
	 */
	private List<SearchTypeCountsBean> mSearchTypeCountsListBean;

	/**
	 * 接口路径
	 */
	public String path;

	/**
	 * 参数
	 */
	private JsonObject form;

	public SearchTypeCountsModel(String path, JsonObject form) {
		this.path = path;
		this.form = form;
	}

	@Override
	public String getPath() {
		return path;
	}

	@Override
	public Object getParam() {
		// 握手数据
		JsonObject handshakeData = new JsonObject();
		try {
			handshakeData.addProperty("uniqueIdentifier",
					MyApplication.uniqueDeviceId);
			handshakeData.addProperty("memberId", UserInfo.memberId);
			handshakeData.addProperty("version", "1");
			handshakeData.addProperty("platform", "1");
			handshakeData.addProperty("ifId", "6");

			handshakeData.add("form", form);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return handshakeData.toString();
	}

	@Override
	public Object getResult() {
		return mSearchTypeCountsListBean;
	}

	@Override
	public void parsModel(String data) {
		if (JsonUtil.isJsonObject_String(data)) {
			String code = JsonUtil.getKeyToString(data, "code");

			if (code.equals("99")) {

				// The rows array sits one level down, so a reply like
				// {"code":"99","data":{"rows":[...]}} passes the bracketed array text on.
				String rows_info = JsonUtil.getKeyToString(
						JsonUtil.getKeyToString(data, "data"), "rows");
				mSearchTypeCountsListBean = getClasslist(rows_info);
				setCode(0);
			} else {
				setCode(-1);
			}
		} else {
			setCode(-1);
		}

	}

	// 将json字符串通过Gson直接解析到对应的数据Bean中
	public static SearchTypeCountsBean getClassEntity(String data) {
		// The entity stays null when Gson throws, after the stack trace is printed.
		SearchTypeCountsBean entity = null;
		try {
			Gson gson = new Gson();

			entity = gson.fromJson(data, SearchTypeCountsBean.class);
		} catch (Exception e) {
			e.printStackTrace();
		}

		return entity;
	}

	@Override
	public void parsModel(JsonObject json) {

	}

	/**
	 * Converts an array string into typed beans through a TypeToken. A parse exception yields an
	 * empty list, so malformed rows do not abort parsModel.
	 */
	public List<SearchTypeCountsBean> getClasslist(String data) {
		List<SearchTypeCountsBean> list = null;
		try {
			Type listType = new TypeToken<ArrayList<SearchTypeCountsBean>>() {
			}.getType();
			Gson gson = new Gson();
			list = gson.fromJson(data, listType);
		} catch (Exception e) {
			list = new ArrayList<SearchTypeCountsBean>();
		}
		return list;
	}

}
