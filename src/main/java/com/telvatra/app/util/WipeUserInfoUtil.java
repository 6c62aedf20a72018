/*
 * Overwrites five static UserInfo fields with empty strings rather than null.
 */
package com.telvatra.app.util;

import com.telvatra.app.UserInfo;

public class WipeUserInfoUtil {
    public static void wipeUserInfo(){
        UserInfo.memberId="";//个人中心ID
        UserInfo.phone="";
        UserInfo.ucenterId="";//当前租户Id
        UserInfo.realName="";//当前租户真实名字
        UserInfo.token="";//当前用户登录唯一标识id
    }
}
