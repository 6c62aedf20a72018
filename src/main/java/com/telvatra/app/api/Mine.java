/*
 * Holds static session and device values shared process-wide; the token starts empty.
 */
package com.telvatra.app.api;

/**
 * 用户信息
 */

public class Mine {

    public static String sToken = "";
    public static String uid;
    public static String app_version;
    public static String os;
    public static String os_version;

}
