/*
 * FragmentActivity counterpart of BaseActivity, but with no registration in onCreate.
 */
package com.telvatra.app.base;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.support.v4.app.FragmentActivity;

/**
 * FragmentActivity 页面基类：发到 handler 的消息都交给 handleCallBack。
 * 需要被 MyApplication.exit 关闭的子类自己调用 addActivity。
 */
public class BaseFragmentActivity extends FragmentActivity {

	protected Handler handler = new Handler(Looper.getMainLooper()) {
		@Override
		public void handleMessage(Message msg) {
			handleCallBack(msg);
		}
	};

	@Override
	protected void onDestroy() {
		// For a page that never called addActivity, the removal finds nothing and leaves the list
		// unchanged.
		MyApplication.getMyApplication().removeActivity(this);
		super.onDestroy();
	}

	public void handleCallBack(Message msg) {
	}
}
