/*
 * Requests a hot-word list: getParam places the device identifier from MyApplication, the memberId
 * and fixed version fields around the form. On code "99", parsModel(String) takes data.rows,
 * converts it with getClasslist into SearchHotVocabularyBean objects and sets code 0. Other codes
 * or non-JSON text set -1 and keep the earlier list. getResult returns that list, which is null
 * before any successful parse.
 */
package com.telvatra.app.model;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.tallevo.base.BaseModel;
import com.tallevo.util.JsonUtil;
import com.telvatra.app.UserInfo;
import com.telvatra.app.base.MyApplication;
import com.telvatra.app.bean.SearchHotVocabularyBean;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class SearchHotVocabularyModel extends BaseModel {

	/**
	 * 返回热词列表
	 */
	private List<SearchHotVocabularyBean> mHotVocabularyListBean;

	/**
	 * 接口路径
	 */
	public String path;

	/**
	 * 参数
	 */
	private JsonObject form;

	public SearchHotVocabularyModel(String path, JsonObject form) {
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
		return mHotVocabularyListBean;
	}

	@Override
	public void parsModel(String data) {
		if (JsonUtil.isJsonObject_String(data)) {
			String code = JsonUtil.getKeyToString(data, "code");

			if (code.equals("99")) {

				// Two nested lookups: first the "data" member as text, then its "rows" member, so
				// {"data":{"rows":[...]}} yields the array text.
				String rows_info = JsonUtil.getKeyToString(
						JsonUtil.getKeyToString(data, "data"), "rows");
				mHotVocabularyListBean = getClasslist(rows_info);
				setCode(0);
			} else {
				setCode(-1);
			}
		} else {
			setCode(-1);
		}

	}

	// 将json字符串通过Gson直接解析到对应的数据Bean中
	public static SearchHotVocabularyBean getClassEntity(String data) {
		// Any Gson exception is printed and swallowed, leaving null for the caller to check.
		SearchHotVocabularyBean entity = null;
		try {
			Gson gson = new Gson();

			entity = gson.fromJson(data, SearchHotVocabularyBean.class);
		} catch (Exception e) {
			e.printStackTrace();
		}

		return entity;
	}

	@Override
	public void parsModel(JsonObject json) {

	}

	/**
	 * A TypeToken carries the element type so Gson builds an ArrayList of beans rather than
	 * generic maps. If parsing throws, an empty list is returned instead of propagating the error.
	 */
	public List<SearchHotVocabularyBean> getClasslist(String data) {
		List<SearchHotVocabularyBean> list = null;
		try {
			Type listType = new TypeToken<ArrayList<SearchHotVocabularyBean>>() {
			}.getType();
			Gson gson = new Gson();
			list = gson.fromJson(data, listType);
		} catch (Exception e) {
			list = new ArrayList<SearchHotVocabularyBean>();
		}
		return list;
	}

}
