/*
 * Fetches accommodation records. getParam wraps the caller's form in a JSON envelope with the
 * static member id and fixed version, platform and ifId values. parsModel turns the reply into a
 * list of AccommBean, which getResult returns. Only a reply whose "code" is "99" counts as
 * success: its data.rows array becomes the list and the inherited code is set to 0. Any other
 * reply replaces the list with an empty one and sets the code to -1. The list stays null until
 * parsModel runs.
 */
package com.telvatra.app.model;

import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.tallevo.base.BaseModel;
import com.tallevo.util.JsonUtil;
import com.telvatra.app.UserInfo;
import com.telvatra.app.bean.AccommBean;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

/**
 * 住宿查询
 */
public class AccommMode extends BaseModel{
	private List<AccommBean> mAccommBean;
	public String path;
	private JsonObject form;
	public AccommMode(String path,JsonObject form) {
		this.path = path;
		this.form = form;
	}
	@Override
	public String getPath() {
		return this.path;
	}

	@Override
	public Object getParam() {
		JsonObject param = new JsonObject();
		param.addProperty("memberId", UserInfo.memberId);
		param.addProperty("version", "1.0.0");
		param.addProperty("platform", "Android");
		param.addProperty("ifId", "6");
		param.add("form", form);
		// The whole envelope, memberId included, is logged under the tag "TAG" before it is
		// returned.
		Log.i("TAG", param.toString());
		return param.toString();
	}

	@Override
	public List<AccommBean> getResult() {
		return mAccommBean;
	}
	@Override
	public void parsModel(String data) {
		if (JsonUtil.isJsonObject_String(data)) {
			String code = JsonUtil.getKeyToString(data, "code");
			// For example, {"code":"99","data":{"rows":[{...}]}} gives code 0 and a one-item list,
			// while {"code":"1"} gives code -1 and an empty list.
			if(code.equals("99")){
				String enrolDate = JsonUtil.getKeyToString(data, "data");
				String info_new = JsonUtil.getKeyToString(enrolDate, "rows");
				mAccommBean = getClasslist(info_new);
				setCode(0);
			}else{
				mAccommBean = new ArrayList<AccommBean>();
				setCode(-1);
			}
		}else{
			mAccommBean = new ArrayList<AccommBean>();
			setCode(-1);
		}
	}
	@Override
	public void parsModel(JsonObject data) {
		
	}
	/**
	 * If Gson throws on the rows text, the exception is swallowed and an empty list is returned.
	 */
	public List<AccommBean> getClasslist(String data) {
		List<AccommBean> list;
		try {
			Type listType = new TypeToken<ArrayList<AccommBean>>() {}.getType();
			Gson gson = new Gson();
			list = gson.fromJson(data, listType);
		} catch (Exception e) {
			list = new ArrayList<AccommBean>();
		}
		return list;
	}
}
