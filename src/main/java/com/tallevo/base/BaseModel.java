package com.tallevo.base;

import com.google.gson.JsonObject;

/**
 * 网络请求模型基类：子类给出地址、参数，并解析返回结果。
 * request: 2 = JSON 提交，3 = 参数 Map 表单提交，其他 = param 字段表单提交（见 AsynHttpRequest）。
 */
public abstract class BaseModel {

	public int request;

	/** 0 成功，-1 失败；Handler 消息的 what 取此值 */
	private int code;

	public int getCode() {
		return code;
	}

	public void setCode(int code) {
		this.code = code;
	}

	public abstract String getPath();

	public abstract Object getParam();

	public abstract Object getResult();

	public abstract void parsModel(String data);

	public abstract void parsModel(JsonObject data);
}
