/*
 * Loads advertisement slots as a list of AdvertBean. The request envelope carries memberId,
 * version, platform and form, but no ifId key, unlike AdvertMode, which otherwise matches this
 * class. In parsModel, a "99" reply fills the list from data.rows through Gson and sets code 0.
 * Any other code, or a body that is not a JSON object, leaves an empty list and code -1.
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
public class AdYunMode extends BaseModel{
	private List<AdvertBean> mAdvertBean;
	public String path;
	private JsonObject form;
	public AdYunMode(String path,JsonObject from) {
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
		// If adding a key throws, the exception is printed and the partly built envelope is still
		// serialized and returned, without the keys after the failure.
		try {
			param.addProperty("memberId", UserInfo.memberId);
			param.addProperty("version", "1.0.0");
			param.addProperty("platform", "Android");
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
			// For example, {"code":"99","data":{"rows":[]}} gives an empty list with code 0, so an
			// empty list alone does not mean the call failed.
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
	 * Reads the rows text as an ArrayList of AdvertBean and returns an empty list if Gson throws.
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
