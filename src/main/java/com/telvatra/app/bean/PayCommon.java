/*
 * Shared payment constants; the two String flags both equal "1" yet remain distinct names.
 */
package com.telvatra.app.bean;

public class PayCommon {
    public static final String IS_DO_PAY = "1"; //是否处理
    public static final String PLATFORM_CHANNEL = "1"; //平台
    public static final int ALIPAY_SDK_PAY_FLAG = 1;
}
