/*
 * Static string get and put, each delegating to the SharedPrefHelper instance obtained from the
 * given context.
 */
package com.telvatra.app.util;

import android.content.Context;

/**
 * 字符串偏好读写，与 SharedPrefHelper 使用同一个文件。
 */
public class SpUtils {

	public static void putString(Context context, String key, String value) {
		SharedPrefHelper.getInstance(context).putString(key, value);
	}

	public static String getString(Context context, String key, String def) {
		return SharedPrefHelper.getInstance(context).getString(key, def);
	}
}
