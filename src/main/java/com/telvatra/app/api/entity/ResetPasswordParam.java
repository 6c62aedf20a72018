/*
 * Request body for resetting a password: the mobile number, the verification code, and the new
 * password, each serialized by Gson under its field name.
 */
package com.telvatra.app.api.entity;

/**
 * description ：重置密码参数
 */

public class ResetPasswordParam extends BaseEntity {
    private String mobile;
    private String verifyCode;
    private String password;

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getVerifyCode() {
        return verifyCode;
    }

    public void setVerifyCode(String verifyCode) {
        this.verifyCode = verifyCode;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }
}
