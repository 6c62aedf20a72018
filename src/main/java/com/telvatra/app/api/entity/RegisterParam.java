/*
 * Request body for registration, sending mobile, password, realName, verifyCode and inviteCode as
 * JSON keys of the same names.
 */
package com.telvatra.app.api.entity;

/**
 * description ：注册参数
 */

public class RegisterParam extends BaseEntity {
    private String mobile;
    private String password;
    private String realName;
    private String verifyCode;
    /**
     * A field left null, such as an unused invite code, is left out of the JSON by the default
     * Gson that RetrofitClient builds.
     */
    private String inviteCode;

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public String getRealName() {
        return realName;
    }

    public void setRealName(String realName) {
        this.realName = realName;
    }

    public String getVerifyCode() {
        return verifyCode;
    }

    public void setVerifyCode(String verifyCode) {
        this.verifyCode = verifyCode;
    }

    public String getInviteCode() {
        return inviteCode;
    }

    public void setInviteCode(String inviteCode) {
        this.inviteCode = inviteCode;
    }
}
