/*
 * String constants naming two cache entries; each value is its constant's name in lowercase.
 */
package com.telvatra.app.util;

public class ACacheKey {

    //首页轮播图
    public static final String HOME_TOPAD_KEY = "home_topad_key";
    //获取首页各板块交易的条数 仓库页面
    public static final String CLOUNDWAREHOSUE_COUNTBEAN_KEY="cloundwarehosue_countbean_key";

}
