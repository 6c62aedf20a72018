/*
 * Sends POST requests asynchronously through one shared OkHttpClient and delivers every outcome on
 * the main thread through a ResultCallback. postAsyn and postAsynByJson build the request and hand
 * it to post, which UploadRequest also calls directly with its own multipart request. Connection
 * failures, non-2xx statuses and body-read errors all end in onError, and only a fully read 2xx
 * body reaches onResponse.
 */
package com.tallevo.communication;

import android.os.Handler;
import android.os.Looper;

import java.io.IOException;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * 共用一个 OkHttpClient 的异步请求；回调都在主线程执行。
 */
public class OkHttpClientManager {

	private static final MediaType JSON = MediaType.parse("application/json; charset=utf-8");

	/**
	 * Every call shares this client, so requests share its connection pool and its single
	 * dispatcher, which cancelTag searches. Connects time out after 15 s, and reads and writes
	 * after 30 s.
	 */
	private static final OkHttpClient client = new OkHttpClient.Builder()
			.connectTimeout(15, TimeUnit.SECONDS)
			.readTimeout(30, TimeUnit.SECONDS)
			.writeTimeout(30, TimeUnit.SECONDS)
			.build();

	/**
	 * Bound to the main looper, so callbacks posted through it run on the UI thread rather than on
	 * OkHttp's worker thread.
	 */
	private static final Handler mainHandler = new Handler(Looper.getMainLooper());

	/**
	 * 表单提交
	 */
	public static void postAsyn(String url, Map<String, String> params, ResultCallback<String> callback) {
		FormBody.Builder builder = new FormBody.Builder();
		// An empty map gives an empty form body.
		for (Map.Entry<String, String> entry : params.entrySet()) {
			builder.add(entry.getKey(), entry.getValue());
		}
		post(new Request.Builder().url(url).post(builder.build()).build(), callback);
	}

	/**
	 * JSON 提交
	 */
	public static void postAsynByJson(String url, String json, ResultCallback<String> callback) {
		post(new Request.Builder().url(url).post(RequestBody.create(JSON, json)).build(), callback);
	}

	/**
	 * 取消带有该 tag 的请求
	 */
	public static void cancelTag(Object tag) {
		// Queued and running calls are both checked, because a call with the tag may still be
		// waiting or may already be in flight.
		for (Call call : client.dispatcher().queuedCalls()) {
			if (tag.equals(call.request().tag())) {
				call.cancel();
			}
		}
		for (Call call : client.dispatcher().runningCalls()) {
			if (tag.equals(call.request().tag())) {
				call.cancel();
			}
		}
	}

	/**
	 * 执行请求，响应体（HTTP 2xx）交给 onResponse，其余交给 onError，都在主线程。
	 */
	static void post(final Request request, final ResultCallback<String> callback) {
		client.newCall(request).enqueue(new Callback() {
			@Override
			public void onFailure(Call call, IOException e) {
				sendError(request, e, callback);
			}

			@Override
			public void onResponse(Call call, Response response) {
				try {
					// A non-2xx status becomes an IOException so that it goes through the same
					// catch branch to onError. For example, a 404 reports "HTTP 404".
					if (!response.isSuccessful()) {
						throw new IOException("HTTP " + response.code());
					}
					// The body is read here on the worker thread, because reading may block on the
					// network. Only the finished string is passed to the main thread.
					final String body = response.body().string();
					mainHandler.post(new Runnable() {
						@Override
						public void run() {
							callback.onResponse(body);
						}
					});
				} catch (IOException e) {
					sendError(request, e, callback);
				} finally {
					// Closing in finally releases the connection on success, on a bad status and
					// on a read failure alike.
					response.close();
				}
			}
		});
	}

	private static void sendError(final Request request, final Exception e, final ResultCallback<String> callback) {
		mainHandler.post(new Runnable() {
			@Override
			public void run() {
				callback.onError(request, e);
			}
		});
	}

	public static abstract class ResultCallback<T> {

		public abstract void onError(Request request, Exception e);

		public abstract void onResponse(T response);
	}
}
