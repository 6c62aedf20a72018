/*
 * A generic request for endpoints whose reply carries only a status and a message. getParam adds
 * memberId and fixed version, platform and ifId fields around the form. parsModel(String) maps
 * code "99" to 0 and anything else to -1. getResult returns the server's info text rather than a
 * parsed entity.
 */
package com.telvatra.app.model;

import android.util.Log;

import com.google.gson.JsonObject;
import com.tallevo.base.BaseModel;
import com.tallevo.util.JsonUtil;
import com.telvatra.app.UserInfo;

public class UniversalModel extends BaseModel
{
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

	public UniversalModel(String path, JsonObject form)
	{
		this.path = path;
		this.form = form;
	}

	@Override
	public String getPath()
	{
		return path;
	}



	@Override
	public Object getParam()
	{
		// 握手数据
		JsonObject handshakeData = new JsonObject();
		try
		{

			handshakeData.addProperty("memberId", UserInfo.memberId);
			handshakeData.addProperty("version", "1");
			handshakeData.addProperty("platform", "1");
			handshakeData.addProperty("ifId", "6");

			handshakeData.add("form", form);
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
		return handshakeData.toString();
	}

	@Override
	public Object getResult()
	{
		return info;
	}

	@Override
	public void parsModel(String data)
	{
		// Each raw reply is logged before any check.
		Log.i("TAG", "data==" + data);
		if (JsonUtil.isJsonObject_String(data))
		{
			String code = JsonUtil.getKeyToString(data, "code");
			// 获取info
			info = JsonUtil.getKeyToString(data, "info");

			if (code.equals("99"))
			{
				setCode(0);
			}
			else
			{
				setCode(-1);
			}
		}
		else
		{
			// A non-JSON reply leaves info, and so getResult, at its previous value.
			setCode(-1);
		}
	}

	@Override
	public void parsModel(JsonObject json)
	{

	}

}
