/*
 * Requests home-page counts with an empty parameter string and parses the reply's "data" object
 * into a ShouYeCountBean. Each branch of parsModel(String) leaves a non-null bean. Code "99" with
 * parseable data sets code 0. Otherwise a fresh empty bean is installed and code is set to -1.
 */
package com.telvatra.app.model;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.tallevo.base.BaseModel;
import com.tallevo.util.JsonUtil;
import com.telvatra.app.bean.ShouYeCountBean;

public class ShouYeCountMode extends BaseModel {

	private ShouYeCountBean mShouYeCountBean;

	/**
	 * 接口路径
	 */
	public String path;

	public ShouYeCountMode(String requestLogin) {
		this.path = requestLogin;
	}

	@Override
	public String getPath() {
		return path;
	}

	@Override
	public Object getParam() {
		// No form is sent; the request body is an empty string.
		return "";
	}

	@Override
	public Object getResult() {
		return mShouYeCountBean;
	}

	@Override
	public void parsModel(String data) {
		if (JsonUtil.isJsonObject_String(data)) {
			String code = JsonUtil.getKeyToString(data, "code");
			if (code.equals("99")) {

				String info = JsonUtil.getKeyToString(data, "data");

				// getClassEntity returns null if parsing fails, which is treated as a failure.
				// Failure branches install an empty bean instead.
				mShouYeCountBean = getClassEntity(info);
				if (mShouYeCountBean == null) {
					mShouYeCountBean = new ShouYeCountBean();
					setCode(-1);
				} else {
					setCode(0);
				}
			} else {
				// A non-"99" code still installs an empty bean so getResult does not hand back a
				// stale or null value.
				mShouYeCountBean = new ShouYeCountBean();
				setCode(-1);
			}

		} else {
			mShouYeCountBean = new ShouYeCountBean();
			setCode(-1);
		}

	}

	// 将json字符串通过Gson直接解析到对应的数据Bean中
	public static ShouYeCountBean getClassEntity(String data) {
		// A new Gson is built per call, and exceptions are printed instead of rethrown.
		ShouYeCountBean entity = null;
		try {
			Gson gson = new Gson();

			entity = gson.fromJson(data, ShouYeCountBean.class);
		} catch (Exception e) {
			e.printStackTrace();
		}

		return entity;
	}

	@Override
	public void parsModel(JsonObject json) {

	}

}
