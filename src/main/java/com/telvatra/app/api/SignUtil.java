/*
 * Hashes the request JSON followed by the token with MD5 and returns the digest as lowercase hex.
 */
package com.telvatra.app.api;

import java.security.MessageDigest;

/**
 * 请求签名：对请求体 JSON 加上 token 取 MD5（32 位小写十六进制）。
 */
public class SignUtil {

	public static String generateSignature(String token, String json) {
		try {
			MessageDigest md5 = MessageDigest.getInstance("MD5");
			// The token goes after the JSON; swapping the order gives a different hash.
			byte[] digest = md5.digest((json + token).getBytes("UTF-8"));
			StringBuilder sb = new StringBuilder();
			for (byte b : digest) {
				// b & 0xff turns a negative byte into 0–255 before formatting, so -1 gives "ff"
				// and 10 gives "0a". The 16 digest bytes make 32 characters.
				sb.append(String.format("%02x", b & 0xff));
			}
			return sb.toString();
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}
}
