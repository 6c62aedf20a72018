/*
 * Static helpers for screen metrics, package version info, network state and intent string extras;
 * the version getters fall back to 0 or "" when the package lookup fails.
 */
package com.vallenix.common.utils;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

public class AppUtil {

	public static int dp2px(Context context, float dp) {
		// Adding 0.5 before the cast rounds to the nearest pixel: 3 dp at density 1.5 is 4.5 px,
		// which gives 5.
		return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
	}

	/** 屏幕宽度（像素） */
	public static int deviceWidth(Context context) {
		return context.getResources().getDisplayMetrics().widthPixels;
	}

	/** 屏幕高度（像素） */
	public static int deviceHeight(Context context) {
		return context.getResources().getDisplayMetrics().heightPixels;
	}

	public static int getVersionCode(Context context) {
		PackageInfo info = getPackageInfo(context);
		return info == null ? 0 : info.versionCode;
	}

	public static String getVersionName(Context context) {
		PackageInfo info = getPackageInfo(context);
		return info == null ? "" : info.versionName;
	}

	/**
	 * Returns null when the package manager cannot find this app's own package; the callers turn
	 * that into defaults.
	 */
	private static PackageInfo getPackageInfo(Context context) {
		try {
			return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
		} catch (PackageManager.NameNotFoundException e) {
			return null;
		}
	}

	public static boolean isNetworkConnected(Context context) {
		// Delegates to NetUtil: true for Wi-Fi or any other connected network.
		return NetUtil.isNetworkConnected(context);
	}

	/**
	 * 取启动该页面的 Intent 中的字符串参数，没有时返回 ""
	 */
	public static String getStringValue(Activity activity, String key) {
		String value = activity.getIntent().getStringExtra(key);
		return value == null ? "" : value;
	}
}
