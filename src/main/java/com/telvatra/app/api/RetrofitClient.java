/*
 * Builds the single Retrofit instance on first use and returns it afterwards. Every call goes
 * through an OkHttp client with TokenInterceptor and a 15-second connect timeout plus 30-second
 * read and write timeouts. Bodies are converted with Gson, and callbacks are posted to the main
 * thread.
 */
package com.telvatra.app.api;

import android.os.Handler;
import android.os.Looper;

import com.telvatra.app.URLConstant;
import com.telvatra.app.api.chain.TokenInterceptor;

import java.util.concurrent.Executor;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * 全局唯一的 Retrofit：接口路径都以 / 开头，基地址为 URLConstant.BASE_URL；回调在主线程。
 */
public class RetrofitClient {

	private static Retrofit retrofit;

	public static Retrofit getInstance() {
		// The outer test skips the lock once the instance is built. The inner test stops two
		// threads that both passed the first test from building it twice.
		if (retrofit == null) {
			synchronized (RetrofitClient.class) {
				if (retrofit == null) {
					OkHttpClient client = new OkHttpClient.Builder()
							.addInterceptor(new TokenInterceptor(new Mine()))
							.connectTimeout(15, TimeUnit.SECONDS)
							.readTimeout(30, TimeUnit.SECONDS)
							.writeTimeout(30, TimeUnit.SECONDS)
							.build();
					final Handler mainHandler = new Handler(Looper.getMainLooper());
					// Retrofit rejects a base URL that does not end in "/", hence the appended
					// slash.
					retrofit = new Retrofit.Builder()
							.baseUrl(URLConstant.BASE_URL + "/")
							.client(client)
							.addConverterFactory(GsonConverterFactory.create())
							.callbackExecutor(new Executor() {
								@Override
								public void execute(Runnable command) {
									// Posts each callback onto the main looper so onResponse and
									// onFailure can touch views.
									mainHandler.post(command);
								}
							})
							.build();
				}
			}
		}
		return retrofit;
	}
}
