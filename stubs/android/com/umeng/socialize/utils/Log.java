// Stand-in for Umeng share's log helper (com.umeng.socialize.utils.Log), which no registry serves.
// Passes the message on to Android's log.
package com.umeng.socialize.utils;

public class Log {
	public static void d(String tag, String msg) {
		android.util.Log.d(tag, msg);
	}
}
