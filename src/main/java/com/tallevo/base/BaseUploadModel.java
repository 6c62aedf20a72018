package com.tallevo.base;

import com.google.gson.JsonObject;

import java.io.File;

/**
 * 文件上传模型基类：getFile() 的文件以 multipart 的 "file" 部分提交到 getPath()（见 UploadRequest）。
 */
public abstract class BaseUploadModel {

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

	public abstract File getFile();

	public abstract void parsModel(String data);

	public abstract void parsModel(JsonObject data);
}
