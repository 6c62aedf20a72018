/*
 * Gives each fragment a main-looper Handler whose messages go to handleCallBack, which does
 * nothing unless overridden. Results sent from worker threads therefore arrive on the UI thread.
 */
package com.telvatra.app.base;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.support.v4.app.Fragment;

/**
 * Fragment 基类：发到 handler 的消息都交给 handleCallBack。
 */
public class BaseFragment extends Fragment {

	protected Handler handler = new Handler(Looper.getMainLooper()) {
		@Override
		public void handleMessage(Message msg) {
			handleCallBack(msg);
		}
	};

	public void handleCallBack(Message msg) {
	}
}
