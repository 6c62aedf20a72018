/*
 * Sends a form with memberId and fixed version, platform and ifId fields, then maps the reply code
 * onto the base model's code: "99" becomes 0, "23" stays 23, and anything else or a non-JSON reply
 * becomes -1. The server's info text is stored for getInfo. getResult returns null, so callers
 * rely only on the code and info.
 */
package com.telvatra.app.model;

import android.util.Log;

import com.google.gson.JsonObject;
import com.tallevo.base.BaseModel;
import com.tallevo.util.JsonUtil;
import com.telvatra.app.UserInfo;

public class ResetModel extends BaseModel{
	
	
	/**
	 * 返回字符提醒
	 */
	private String info;
	
	/** * 接口路径*/
	public String path;

	/**
	 * 参数
	 */
	private JsonObject form;



	public ResetModel(String path, JsonObject form) {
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
	public String getResult() {
		return null;
	}

	public String getInfo() {
		return info;
	}

	@Override
	public void parsModel(String data) {
		// Each raw reply is logged before it is parsed.
		Log.i("TAG", "data=="+data);
		if(JsonUtil.isJsonObject_String(data)){
			String code=JsonUtil.getKeyToString(data, "code");
			info=JsonUtil.getKeyToString(data, "info");
	
			if(code.equals("99")){
				setCode(0);
			}else if (code.equals("23")) {
				setCode(23);
			}else{
				setCode(-1);
			}
		}else{
			// A non-JSON reply leaves info at its previous value.
			setCode(-1);
		}		
	}

	@Override
	public void parsModel(JsonObject json) {
		
	}

	

	
}
