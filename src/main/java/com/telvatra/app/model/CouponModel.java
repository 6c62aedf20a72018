/*
 * Fetches data for a form into a single CouponResult and keeps the server's info text. getParam
 * wraps the form with the member id, version and fixed platform fields. parsModel reads info
 * before it checks the code, so info is kept on success as well. Code "99" deserializes data
 * through a TypeToken into CouponResult and sets code 0; any other code stores an empty
 * CouponResult with code -1.
 */
package com.telvatra.app.model;

import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.tallevo.base.BaseModel;
import com.tallevo.util.JsonUtil;
import com.telvatra.app.UserInfo;
import com.telvatra.app.bean.CouponResult;
import com.telvatra.app.util.SystemUtil;

import java.lang.reflect.Type;

public class CouponModel extends BaseModel {
	private CouponResult couponResult;
	private String url;
	private JsonObject parameter;
	private String info;

	public CouponModel(String url, JsonObject jsonObject) {
		this.url = url;
		this.parameter = jsonObject;
	}

	@Override
	public String getPath() {
		return url;
	}

	@Override
	public Object getParam() {
		JsonObject object = new JsonObject();
		object.addProperty("memberId", UserInfo.memberId);
		object.addProperty("version", "1.0.0");
		object.addProperty("platform", "Android");
		object.addProperty("ifId", "6");
		object.add("form", parameter);
		return object.toString();
	}

	@Override
	public Object getResult() {
		return couponResult;
	}

	@Override
	public void parsModel(String data) {
		if (JsonUtil.isJsonObject_String(data)) {
			String code = JsonUtil.getKeyToString(data, "code");
			info = SystemUtil.getKeyToString(data, "info");
			if ("99".equals(code)) {
				String dataStr = JsonUtil.getKeyToString(data, "data");
				Type type = new TypeToken<CouponResult>() {
				}.getType();
				// This JsonUtil.fromJson overload takes a Type, so its result is cast back to
				// CouponResult.
				couponResult = (CouponResult) JsonUtil.fromJson(dataStr, type);
				setCode(0);
			} else {
				couponResult = new CouponResult();
				setCode(-1);
			}

		} else {
			// A non-object reply has no info to read, so a fixed failure text is set instead.
			couponResult = new CouponResult();
			info = "数据请求失败";
			setCode(-1);
		}

	}

	public String getInfo() {
		return info;
	}

	public void setInfo(String info) {
		this.info = info;
	}

	@Override
	public void parsModel(JsonObject json) {

	}

}
