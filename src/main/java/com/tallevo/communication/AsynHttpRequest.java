/*
 * Sends a model's parameters as an asynchronous POST through OkHttpClientManager and reports the
 * outcome to a Handler. setData stores the model and handler, then picks the encoding from
 * model.request: 2 sends a JSON body with two random UUIDs added, 3 sends the parameter map as
 * form fields, and any other value sends the parameter's string form under the single key "param".
 * Every callback sets the model's code, lets the model parse the text it got, and posts a Message
 * whose what is that code and whose obj is the model.
 */
package com.tallevo.communication;

import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.tallevo.base.BaseModel;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import okhttp3.Request;

public class AsynHttpRequest<T> {
	private BaseModel model;
	private Handler handler;

	/**
	 * 设置数据（网络请求）
	 * 
	 * @param model
	 */
	public void setData(BaseModel model, Handler handler) {
		// Both fields must be set before the execute call, because the callbacks read them later.
		this.model = model;
		this.handler = handler;
		// 2: JSON 提交，3: 直接以参数 Map 提交，其他: 以 param 字段提交
		if (model.request == 2)
			this.execute_json_post();
		else if (model.request == 3) {
			this.execute_post1();
		}else{
			this.execute_post();
		}
	}

	/**
	 * 停止请求
	 */
	public void stopRequest() {
		// Cancels through OkHttpClientManager, passing this instance as the tag.
		OkHttpClientManager.cancelTag(this);

	}

	private void execute_post() {
		String servierUrl = model.getPath();
		String param = model.getParam().toString();
		Log.e("param", "url==" + servierUrl);
		Log.e("param", "param==" + param);

		// The whole parameter object travels as one form field named "param".
		Map<String, String> params = new HashMap<String, String>();
		params.put("param", param);
		OkHttpClientManager.postAsyn(servierUrl, params,
				new OkHttpClientManager.ResultCallback<String>() {
					@Override
					public void onError(Request request, Exception e) {
						Log.e("request", "e===" + e.getMessage());

						// The code is set after parsModel here, so the handler always receives -1
						// for a failed call.
						model.parsModel(e.getMessage());
						model.setCode(-1);
						// what carries the code (-1 or 0) and obj the model, so the handler can
						// branch on what.
						handler.sendMessage(Message.obtain(handler,
								model.getCode(), model));

					}

					@Override
					public void onResponse(String u) {
						Log.e("request", "u===" + u);
						// A null or empty body counts as failure (-1) and any other body as
						// success (0); either way the body is still handed to parsModel.
						if(u==null||u.length()==0){
							model.setCode(-1);
						}else{
							model.setCode(0);
						}
						model.parsModel(u);
						handler.sendMessage(Message.obtain(handler,
								model.getCode(), model));
					}

				});
	}
	private void execute_post1() {
		String servierUrl = model.getPath();
		// Unchecked cast, so for request type 3 getParam must already hold a String-to-String map,
		// or a ClassCastException is thrown.
		Map<String, String> params=(Map<String, String>) model.getParam();
		Log.e("param", "url==" + servierUrl);
		Log.e("param", "param==" + params);

		OkHttpClientManager.postAsyn(servierUrl, params,
				new OkHttpClientManager.ResultCallback<String>() {
					@Override
					public void onError(Request request, Exception e) {
						Log.e("request", "e===" + e.getMessage());

						model.parsModel(e.getMessage());
						model.setCode(-1);
						handler.sendMessage(Message.obtain(handler,
								model.getCode(), model));

					}

					@Override
					public void onResponse(String u) {
						Log.e("request", "u===" + u);
						if(u==null||u.length()==0){
							model.setCode(-1);
						}else{
							model.setCode(0);
						}
						model.parsModel(u);
						handler.sendMessage(Message.obtain(handler,
								model.getCode(), model));
					}

				});
	}

	private void execute_json_post() {
		String servierUrl = model.getPath();
		JsonParser jsonParser = new JsonParser();
		// The parameter's string form must parse as a JSON object, or getAsJsonObject throws
		// before any request is sent.
		JsonObject object = jsonParser.parse(model.getParam()
				.toString()).getAsJsonObject();
		// Each call adds two fresh random UUIDs; addProperty replaces any existing "uid" or
		// "requestId" key in the parameters.
		object.addProperty("uid", UUID.randomUUID().toString());
		object.addProperty("requestId", UUID.randomUUID().toString());
		String param = object.toString();
		Log.e("param", "url==" + servierUrl);
		Log.e("param", "json==" + param);

		OkHttpClientManager.postAsynByJson(servierUrl, param,
				new OkHttpClientManager.ResultCallback<String>() {
					@Override
					public void onError(Request request, Exception e) {
						Log.e("request", "e===" + e.getMessage());
						model.parsModel(e.getMessage());
						model.setCode(-1);
						handler.sendMessage(Message.obtain(handler,
								model.getCode(), model));

					}

					@Override
					public void onResponse(String u) {
						Log.e("request", "u===" + u);
						if(u==null||u.length()==0){
							model.setCode(-1);
						}else{
							model.setCode(0);
						}
						model.parsModel(u);
						handler.sendMessage(Message.obtain(handler,
								model.getCode(), model));
					}

				});
	}
}
