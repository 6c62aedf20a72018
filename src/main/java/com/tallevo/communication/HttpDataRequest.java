package com.tallevo.communication;

import android.os.Handler;

import com.tallevo.base.BaseModel;

/**
 * 网络请求入口：结果以 what = model.getCode()、obj = model 发送到 handler。
 */
public class HttpDataRequest {

	public static void request(BaseModel model, Handler handler) {
		new AsynHttpRequest().setData(model, handler);
	}
}
