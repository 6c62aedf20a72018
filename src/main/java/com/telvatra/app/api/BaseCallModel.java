/*
 * Generic reply wrapper that Gson fills by field name, with data typed by T.
 */
package com.telvatra.app.api;

/**
 * 接口返回：{"code":99,"info":"...","data":...}，code 为 99 表示成功。
 */
public class BaseCallModel<T> {

	public int code;
	public String info;
	/**
	 * Stays null when the reply has no data key.
	 */
	public T data;

	public int getCode() {
		return code;
	}

	public void setCode(int code) {
		this.code = code;
	}

	public String getInfo() {
		return info;
	}

	public void setInfo(String info) {
		this.info = info;
	}

	public T getData() {
		return data;
	}

	public void setData(T data) {
		this.data = data;
	}
}
