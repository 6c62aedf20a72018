/*
 * Reads a count summary from the server into a CloundWareHosueCountBean and keeps the server's
 * info text. getParam sends an empty string as its body. parsModel sets code 0 and deserializes
 * data through JsonUtil.fromJson only when the code is "99". Every other outcome stores a fresh
 * empty bean and sets code -1, so getResult returns a bean after any parse.
 */
package com.telvatra.app.model;

import com.google.gson.JsonObject;
import com.tallevo.base.BaseModel;
import com.tallevo.util.JsonUtil;
import com.telvatra.app.bean.CloundWareHosueCountBean;
import com.telvatra.app.util.SystemUtil;

public class CloundWareHosueCountMode extends BaseModel {
	private CloundWareHosueCountBean cloundWareHosueCountBean;
	private String url;
	private JsonObject parameter;
	private String info;

	public CloundWareHosueCountMode(String url) {
		this.url = url;
	}

	public CloundWareHosueCountMode(String url, JsonObject jsonObject) {
		this.url = url;
		this.parameter = jsonObject;
	}

	@Override
	public String getPath() {
		return url;
	}

	@Override
	public Object getParam() {
		return "";
	}

	@Override
	public CloundWareHosueCountBean getResult() {
		return cloundWareHosueCountBean;
	}

	@Override
	public void parsModel(String data) {
		if (JsonUtil.isJsonObject_String(data)) {
			// "99".equals(code) compares constant-first, so a null code just counts as failure.
			// info is read before the branch, so it is kept on success too.
			String code = JsonUtil.getKeyToString(data, "code");
			info = SystemUtil.getKeyToString(data, "info");
			if ("99".equals(code)) {
				String dataStr = JsonUtil.getKeyToString(data, "data");
				cloundWareHosueCountBean=JsonUtil.fromJson(dataStr, CloundWareHosueCountBean.class);
				setCode(0);
			} else {
				cloundWareHosueCountBean = new CloundWareHosueCountBean();
				setCode(-1);
			}
		} else {
			// A non-object reply has no info field to read, so info is overwritten with a fixed
			// failure text.
			cloundWareHosueCountBean = new CloundWareHosueCountBean();
			info = "数据请求失败";
			setCode(-1);
		}

	}

	@Override
	public void parsModel(JsonObject json) {

	}

	public String getInfo() {
		return info;
	}

	public void setInfo(String info) {
		this.info = info;
	}
}
