/*
 * Passes calls to android.util.Log only when control.isDevelop is true; messages go through
 * String.valueOf, so null prints as "null" rather than throwing.
 */
package com.vallenix.common.log;

import com.vallenix.common.control.control;

/**
 * 日志输出，control.isDevelop 为 false 时不输出。
 */
public class Log {

	public static void e(String tag, Object msg) {
		if (control.isDevelop) {
			android.util.Log.e(tag, String.valueOf(msg));
		}
	}

	public static void e(String tag, Throwable tr) {
		if (control.isDevelop) {
			android.util.Log.e(tag, String.valueOf(tr.getMessage()), tr);
		}
	}

	public static void i(String tag, Object msg) {
		if (control.isDevelop) {
			android.util.Log.i(tag, String.valueOf(msg));
		}
	}
}
