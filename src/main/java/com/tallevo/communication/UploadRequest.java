/*
 * Uploads the model's file as a multipart form through OkHttpClientManager.post and reports the
 * result to a Handler on the main thread. Success or failure is written into the model's code,
 * which becomes the message's what, and the model itself is sent as obj so the receiver can read
 * its parsed result.
 */
package com.tallevo.communication;

import android.os.Handler;
import android.os.Message;

import com.tallevo.base.BaseUploadModel;
import com.vallenix.common.log.Log;

import java.io.File;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.Request;
import okhttp3.RequestBody;

/**
 * 文件上传：getFile() 以 multipart 的 "file" 部分提交到 getPath()，
 * 结果以 what = model.getCode()、obj = model 发送到 handler（主线程）。
 */
public class UploadRequest {

	public static void request(final BaseUploadModel model, final Handler handler) {
		File file = model.getFile();
		RequestBody body = new MultipartBody.Builder()
				.setType(MultipartBody.FORM)
				.addFormDataPart("file", file.getName(),
						RequestBody.create(MediaType.parse("application/octet-stream"), file))
				.build();
		Log.e("upload", "url==" + model.getPath());
		OkHttpClientManager.post(new Request.Builder().url(model.getPath()).post(body).build(),
				new OkHttpClientManager.ResultCallback<String>() {
					@Override
					public void onError(Request request, Exception e) {
						Log.e("upload", "e===" + e.getMessage());
						// parsModel runs before setCode(-1), so whatever code it sets is
						// overwritten and a failed upload always reports -1.
						model.parsModel(e.getMessage());
						model.setCode(-1);
						handler.sendMessage(Message.obtain(handler, model.getCode(), model));
					}

					@Override
					public void onResponse(String u) {
						Log.e("upload", "u===" + u);
						// 上传模型只在失败时设置 code，所以先按响应体是否为空设好
						if (u == null || u.length() == 0) {
							model.setCode(-1);
						} else {
							model.setCode(0);
						}
						model.parsModel(u);
						handler.sendMessage(Message.obtain(handler, model.getCode(), model));
					}
				});
	}
}
