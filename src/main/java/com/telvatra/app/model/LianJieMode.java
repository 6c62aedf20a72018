/*
 * Sends member and client fields plus the caller's form, and parses the reply's "data" as a single
 * LianJieBean object rather than a list. The type field is only stored and returned through its
 * accessors and plays no part in the request or parse. Status 0 means code "99", even when data is
 * empty, and -1 covers other codes and non-JSON replies. getResult returns the last bean parsed,
 * or null if none has been parsed.
 */
package com.telvatra.app.model;

import android.text.TextUtils;
import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.tallevo.base.BaseModel;
import com.tallevo.util.JsonUtil;
import com.telvatra.app.UserInfo;
import com.telvatra.app.bean.LianJieBean;

public class LianJieMode extends BaseModel {
	public String path;
	private JsonObject form;
	private String type;
	private LianJieBean lianJieBean;
	

	public LianJieMode(String path, JsonObject form) {
		this.path = path;
		this.form = form;
	}

	@Override
	public String getPath() {
		return path;
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	@Override
	public Object getParam() {
		JsonObject handshakeData = new JsonObject();
		try {
			handshakeData.addProperty("memberId", UserInfo.memberId);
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
	public void parsModel(String data) {
		if (JsonUtil.isJsonObject_String(data)) {
			String code = JsonUtil.getKeyToString(data, "code");
			// Logs each code under the tag "TAG" at info level.
			Log.i("TAG", "code : "+code);
			if (code.equals("99")) {
				String info_new = JsonUtil.getKeyToString(data, "data");
				// Empty or null data skips parsing but still counts as success, leaving the bean
				// at its previous value.
				if(!TextUtils.isEmpty(info_new)){
					Gson g = new Gson();
					// There is no try block here, so a Gson syntax exception from malformed data
					// propagates out of parsModel.
					lianJieBean= g.fromJson(info_new, LianJieBean.class);
				}
				setCode(0);
			}else{
				setCode(-1);
			}
		}else{
			setCode(-1);
		}
		
	}


	@Override
	public void parsModel(JsonObject json) {
	}


	@Override
	public Object getResult() {
		return lianJieBean;
	}

}
