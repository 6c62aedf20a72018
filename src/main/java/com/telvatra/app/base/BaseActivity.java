/*
 * Subclasses override handleCallBack and send results to handler. The handler is bound to the main
 * looper, so messages sent from worker threads are handled on the UI thread.
 */
package com.telvatra.app.base;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

/**
 * 页面基类：网络请求等发到 handler 的消息都交给 handleCallBack；页面在 MyApplication 中登记，
 * 以便 closedActivity / exit 关闭。
 */
public class BaseActivity extends Activity {

	protected Handler handler = new Handler(Looper.getMainLooper()) {
		@Override
		public void handleMessage(Message msg) {
			handleCallBack(msg);
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		MyApplication.getMyApplication().addActivity(this);
	}

	@Override
	protected void onDestroy() {
		// Removed before super.onDestroy, so the registry drops the page as it is torn down.
		MyApplication.getMyApplication().removeActivity(this);
		super.onDestroy();
	}

	/**
	 * The default does nothing; a subclass sees messages only if it overrides this.
	 */
	public void handleCallBack(Message msg) {
	}

	protected Context getThis() {
		return this;
	}
}
