/*
 * Filled by Gson by field name. Every value, including memberId, ucenterId and token, is a String,
 * and Gson also accepts a JSON number for a String field by storing its text. The class only holds
 * values and does no checking.
 */
package com.telvatra.app.bean;

/**
 * description ：登录/注册返回的用户信息
 */

public class BaseUserBean {
    private String memberId;
    private String ucenterId;
    private String mobile;
    private String token;
    private String realName;

    public String getMemberId() {
        return memberId;
    }

    public void setMemberId(String memberId) {
        this.memberId = memberId;
    }

    public String getUcenterId() {
        return ucenterId;
    }

    public void setUcenterId(String ucenterId) {
        this.ucenterId = ucenterId;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getRealName() {
        return realName;
    }

    public void setRealName(String realName) {
        this.realName = realName;
    }
}
