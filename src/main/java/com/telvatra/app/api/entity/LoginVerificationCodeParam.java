/*
 * Request body for login by verification code: the mobile number and the code, serialized by Gson
 * under the field names.
 */
package com.telvatra.app.api.entity;

/**
 * description ：验证码登录参数
 */

public class LoginVerificationCodeParam extends BaseEntity {
    private String mobile;
    private String code;

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }
}
