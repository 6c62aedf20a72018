/*
 * Loads advertisement slots as a list of AdvertBean. The request envelope holds memberId, version,
 * platform, ifId "6" and the caller's form. In parsModel, only a "99" code counts as success, and
 * data.rows is then read into the list. Any other code, or a body that is not a JSON object,
 * replaces the list with an empty one and sets the inherited code to -1. getResult returns null
 * until the first parse.
 */
package com.telvatra.app.model;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.tallevo.base.BaseModel;
import com.tallevo.util.JsonUtil;
import com.telvatra.app.UserInfo;
import com.telvatra.app.bean.AdvertBean;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

/**
 * 广告位
 *
 */
public class AdvertMode extends BaseModel{
	private List<AdvertBean> mAdvertBean;
	public String path;
	private JsonObject form;
	public AdvertMode(String path,JsonObject from) {
		this.path = path;
		this.form = from;
	}
	@Override
	public String getPath() {
		return this.path;
	}

	@Override
	public Object getParam() {
		JsonObject param = new JsonObject();
		try {
			param.addProperty("memberId", UserInfo.memberId);
			param.addProperty("version", "1.0.0");
			param.addProperty("platform", "Android");
			param.addProperty("ifId", "6");
			// The form object is attached as a nested JSON value, not as a string, so the server
			// receives one combined object.
			param.add("form", form);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return param.toString();
	}

	@Override
	public List<AdvertBean> getResult() {
		return mAdvertBean;
	}
	@Override

	public void parsModel(String data) {

		if (JsonUtil.isJsonObject_String(data)) {
			String code = JsonUtil.getKeyToString(data, "code");
			// For example, {"code":"99","data":{"rows":[{...},{...}]}} gives two beans and code 0,
			// while {"code":"0"} gives code -1 and an empty list.
			if(code.equals("99")){
				String enrolDate = JsonUtil.getKeyToString(data, "data");
				String info_new = JsonUtil.getKeyToString(enrolDate, "rows");
				mAdvertBean = getClasslist(info_new);
				setCode(0);
			}else{
				mAdvertBean = new ArrayList<AdvertBean>();
				setCode(-1);
			}
		}else{
			mAdvertBean = new ArrayList<AdvertBean>();
			setCode(-1);
		}
	}
	@Override
	public void parsModel(JsonObject data) {
		
	}
	/**
	 * If Gson throws, an empty list is returned instead of an exception; that recovery covers only
	 * the rows step, not the earlier key lookups.
	 */
	public List<AdvertBean> getClasslist(String data) {
		List<AdvertBean> list;
		try {
			Type listType = new TypeToken<ArrayList<AdvertBean>>() {}.getType();
			Gson gson = new Gson();
			list = gson.fromJson(data, listType);
		} catch (Exception e) {
			list = new ArrayList<AdvertBean>();
		}
		return list;
	}
}
