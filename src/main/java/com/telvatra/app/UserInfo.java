/*
 * Holds the signed-in member's identity and token as mutable static strings. Each starts empty and
 * is paired with a constant key string.
 */
package com.telvatra.app;

/**
 * 保存用户的基本信息
 */
public class UserInfo {

	public static String memberId = "";
	public static final String MEMBERID_KEY = "memberid_key";

	public static String realName = "";
	public static final String REALNAME_KEY = "realName_key";

	public static String phone="";
	public static final String PHONE_KEY = "phone_key";

	public static String ucenterId = "";
	public static final String UCENTERID_KEY = "ucenterid_key";

	public static String token = "";
	public static final String TOKEN_KEY = "token_key";
	

}
