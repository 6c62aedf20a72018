/*
 * Builds the JSON request that asks for a verification code and reads the reply into a result code
 * and a message. getParam wraps the caller's form with the current member id and fixed version,
 * platform and ifId fields, and returns the whole object as a string. parsModel(String) then sets
 * code 0 or -1 and fills info, while getResult always returns null.
 */
package com.telvatra.app.model;

import com.google.gson.JsonObject;
import com.tallevo.base.BaseModel;
import com.tallevo.util.JsonUtil;
import com.telvatra.app.UserInfo;
import com.telvatra.app.util.StringUtil;

public class VerificationCodeNewMode extends BaseModel {
	private String info;
	public String path;
	private JsonObject form;
	
	  public VerificationCodeNewMode(String path,JsonObject form) {
	        this.path = path;
	        this.form = form;
	    }
	  	@Override
	 	public String getPath() {
			return path;
		}
	    
		public String getInfo() {
			return info;
		}
		
		public void setInfo(String info) {
			this.info = info;
		}

		@Override
		public Object getParam() {	
			JsonObject RequestData = new JsonObject();
			try {
				RequestData.addProperty("memberId", UserInfo.memberId);
				RequestData.addProperty("version", "1.0.0");
				RequestData.addProperty("platform", "Android");
				RequestData.addProperty("ifId", "6");
				RequestData.add("form", form);
			} catch (Exception e) {
				e.printStackTrace();
			}
			return RequestData.toString();
		}
		@Override
		public void parsModel(JsonObject json) {
			
		}

		@Override
		public void parsModel(String data)
		{
			if (JsonUtil.isJsonObject_String(data)) {
				// Only a reply whose code field equals the string "99" counts as success; any
				// other code uses the server's info text as the message.
				if (JsonUtil.getKeyToString(data,"code").equals("99")) {
					
					setCode(0);
					info = "验证码发送成功";
				} else {
					setCode(-1);
					info = StringUtil.removeYingHao(JsonUtil.getKeyToString(data,"info"));
				}
			} else {
				// A reply that is not a JSON object gets a fixed timeout message and code -1.
				setCode(-1);
				info = "请求网络超时";
			}
		}

		@Override
		public Object getResult()
		{
			return null;
		}

}
