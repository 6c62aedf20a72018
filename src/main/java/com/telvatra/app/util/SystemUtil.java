/*
 * Unrelated static helpers: reading one key from JSON text, showing or hiding the soft keyboard,
 * opening the dialer, and filling a container with one TextView per tag.
 */
package com.telvatra.app.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.vallenix.common.utils.InputMethodUtils;

public class SystemUtil {

	/**
	 * 取 json 中 key 的值：字符串、数字等基本值返回不带引号的文本，对象、数组返回其 JSON 文本；
	 * 不是 JSON 对象或没有该 key 时返回 ""。
	 */
	public static String getKeyToString(String json, String key) {
		try {
			// Malformed text, or text that is not a JSON object, throws here and is caught below
			// as "".
			JsonElement element = JsonParser.parseString(json).getAsJsonObject().get(key);
			if (element == null || element.isJsonNull()) {
				return "";
			}
			// With {"a":"x","b":{"c":2}}, key a gives x without quotes and key b gives {"c":2};
			// true gives "true".
			return element.isJsonPrimitive() ? element.getAsString() : element.toString();
		} catch (Exception e) {
			return "";
		}
	}

	/** 关闭软键盘（context 为当前 Activity） */
	public static void closeKeybord(Context context) {
		// The context is cast, so a non-Activity context throws ClassCastException.
		InputMethodUtils.hideSoftInput((Activity) context);
	}

	public static void closeKeybord(View view, Context context) {
		InputMethodUtils.hideSoftInput(view);
	}

	public static void openKeybord(View view, Context context) {
		// Focus is requested first so the keyboard attaches to this view.
		view.requestFocus();
		InputMethodUtils.showSoftInput(view);
	}

	/** 打开拨号界面 */
	public static void callPhone(Context context, String phone) {
		// ACTION_DIAL only opens the dialer with the number filled in; the user still places the
		// call.
		Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phone));
		context.startActivity(intent);
	}

	/**
	 * 清空 parent 后，每个标签用 layoutId（根为 TextView）生成一个 TextView 加入；tags 为 null 时只清空。
	 */
	public static void displayTags(Context context, String[] tags, ViewGroup parent, int layoutId) {
		displayTags(context, tags, parent, layoutId, Integer.MAX_VALUE);
	}

	/** 同上，最多显示 maxCount 个标签 */
	public static void displayTags(Context context, String[] tags, ViewGroup parent, int layoutId, int maxCount) {
		// Clearing comes first, so a null array leaves the container empty.
		parent.removeAllViews();
		if (tags == null) {
			return;
		}
		LayoutInflater inflater = LayoutInflater.from(context);
		// maxCount of zero or less shows nothing.
		for (int i = 0; i < tags.length && i < maxCount; i++) {
			// Passing the parent without attaching gives the inflated root its layout params, and
			// the view is then added explicitly.
			TextView tv = (TextView) inflater.inflate(layoutId, parent, false);
			tv.setText(tags[i]);
			parent.addView(tv);
		}
	}

	/** 每个字符一个标签，如数字 "1024" 显示为 1、0、2、4 四格 */
	public static void displayTags(Context context, char[] tags, ViewGroup parent, int layoutId) {
		// Each char becomes a one-character string and goes through the String[] overload with no
		// limit.
		String[] strings = new String[tags.length];
		for (int i = 0; i < tags.length; i++) {
			strings[i] = String.valueOf(tags[i]);
		}
		displayTags(context, strings, parent, layoutId);
	}
}
