/*
 * Holds the single value YES, whose text "yes" is the header value.
 */
package com.telvatra.app.api;

/**
 * 请求头 signature 的取值：YES 表示该请求需要签名。
 */
public enum SignEnum {
	YES("yes");

	private final String value;

	SignEnum(String value) {
		this.value = value;
	}

	public String getValue() {
		return value;
	}
}
