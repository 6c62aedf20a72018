package com.vallenix.common.utils;

public class NumberUtil {

	/**
	 * 字符串转 int，不能转换时返回 def
	 */
	public static int convertToint(String str, int def) {
		try {
			// Trims first, so " 42 " gives 42; null, empty or out-of-range text returns def.
			return Integer.parseInt(str.trim());
		} catch (Exception e) {
			return def;
		}
	}
}
