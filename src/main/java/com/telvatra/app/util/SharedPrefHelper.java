/*
 * Lazily created singleton over one private SharedPreferences file named by SETTING. The first
 * getInstance call opens the file and stores it in a static field. Every getter and putter then
 * works on that one instance. The put and remove methods commit synchronously, one key per commit.
 */
package com.telvatra.app.util;

import android.content.Context;
import android.content.SharedPreferences;

public class SharedPrefHelper {

	private static SharedPrefHelper helper;

	/**
	 * Only the first call's context is used to open the preferences. Later calls ignore their
	 * argument, so the first caller must pass a non-null context.
	 */
	public static SharedPrefHelper getInstance(Context context) {
		if (helper == null) {
			helper = new SharedPrefHelper();
			sharedPre = context.getSharedPreferences(SETTING, Context.MODE_PRIVATE);
		}
		return helper;
	}

	private static SharedPreferences sharedPre;

	private static final String SETTING = "zjs";

	private SharedPrefHelper() {
	}

	public int getInt(String key) {
		// A missing key returns -1, which cannot be told apart from a stored -1.
		return sharedPre.getInt(key, -1);
	}

	public String getString(String key) {
		// A missing key returns "" here, while the overload below lets the caller choose the
		// default.
		return sharedPre.getString(key, "");
	}

	public String getString(String key, String def) {
		return sharedPre.getString(key, def);
	}

	public boolean getBoolean(String key) {
		// A missing key reads as false.
		return sharedPre.getBoolean(key, false);
	}

	public void putInt(String key, int value) {
		SharedPreferences.Editor localEditor = sharedPre.edit();
		localEditor.putInt(key, value);
		// commit() writes to disk on the calling thread before returning. Its boolean result is
		// discarded.
		localEditor.commit();
	}

	public void putString(String key, String value) {
		SharedPreferences.Editor localEditor = sharedPre.edit();
		localEditor.putString(key, value);
		localEditor.commit();
	}

	public void putBoolean(String key, boolean value) {
		SharedPreferences.Editor localEditor = sharedPre.edit();
		localEditor.putBoolean(key, value);
		localEditor.commit();
	}

	public void remove(String key) {
		SharedPreferences.Editor editor = sharedPre.edit();
		editor.remove(key);
		// Removing an absent key still commits and leaves the file unchanged.
		editor.commit();
	}

}
