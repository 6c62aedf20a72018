/*
 * Keeps shared static login and authority state, plus int codes for network, token and user type.
 * The value 1 means STATE_NET_MOBILE, STATE_TOKEN_NULL or USER, depending on which field is read.
 */
package com.telvatra.app;

/**
 * 登录状态、网络状态与用户类型常量
 */
public class ZallTokenContext {
	
	//登录状态
	public static int TOKEN_STATE;
	public static int AUTHORITY;
	
	public static final int STATE_NET_NULL = 0;
	public static final int STATE_NET_MOBILE = 1;
	public static final int STATE_NET_WIFI = 2;
	
	public static final int STATE_TOKEN_LOGIN = 3;
	public static final int STATE_TOKEN_NULL = 1;
	public static final int STATE_SESSION_TIMEOUT = 4;
	
	public static final int USER = 1;
	public static final int LOGISTICSUSER = 2;
}
