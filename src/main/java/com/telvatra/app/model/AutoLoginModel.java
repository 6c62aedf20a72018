/*
 * Sends the caller's form as the only key of the request body and parses the reply into a
 * MemberInfoBean for getResult. A "99" reply maps its data member onto the bean and sets code 0. A
 * failed reply sets code -1 and stores the server's "info" text, which callers read through
 * getInfo.
 */
package com.telvatra.app.model;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.tallevo.base.BaseModel;
import com.tallevo.util.JsonUtil;
import com.telvatra.app.bean.MemberInfoBean;
import com.telvatra.app.util.StringUtil;

public class AutoLoginModel extends BaseModel {

	public String path;
	private JsonObject form;
	private MemberInfoBean mMemberInfoBean;
	/**
	 * Holds the "info" text from the last failed reply. On the non-"99" path it is passed through
	 * StringUtil.removeYingHao first; on the non-object path it is stored as read.
	 */
	private String info;
	public AutoLoginModel(String path, JsonObject from) {
		this.path = path;
		this.form = from;
	}
	public String getInfo() {
		return info;
	}
	public void setInfo(String info) {
		this.info = info;
	}
	@Override
	public String getPath() {
		return this.path;
	}

	@Override
	public Object getParam() {
		JsonObject param = new JsonObject();
		try {
			// The body has no memberId, version or platform keys; the form alone is sent.
			param.add("form", form);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return param.toString();
	}

	@Override
	public Object getResult() {
		return mMemberInfoBean;
	}

	@Override
	public void parsModel(String data) {
		if (JsonUtil.isJsonObject_String(data)) {
			String code = JsonUtil.getKeyToString(data, "code");
			if (code.equals("99")) {// 请求成功
				String loginData = JsonUtil.getKeyToString(data, "data");
				mMemberInfoBean = getClassEntity(loginData);
				setCode(0);
			} else {
				info = JsonUtil.getKeyToString(data, "info");
				info = StringUtil.removeYingHao(info);
				setCode(-1);
			}
		} else {
			// On a body that is not a JSON object, the result becomes a blank bean. The non-"99"
			// branch above leaves the previous result in place.
			info = JsonUtil.getKeyToString(data, "info");
			mMemberInfoBean = new MemberInfoBean();
			setCode(-1);
		}
	}
	/**
	 * Returns null, not an empty bean, when Gson throws, so getResult can be null even after code
	 * 0.
	 */
	public MemberInfoBean getClassEntity(String data) {
		MemberInfoBean mMemberInfoBean=null;
		try {
			Gson gson = new Gson();
			mMemberInfoBean = gson.fromJson(data, MemberInfoBean.class);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return mMemberInfoBean;
	}
	@Override
	public void parsModel(JsonObject data) {

	}

}
