/*
 * Request body asking for a verification code for mobile; type is passed through unchanged as a
 * string.
 */
package com.telvatra.app.api.entity;

/**
 * description ：发送验证码参数
 */

public class VerificationCodeParam extends BaseEntity {
    private String mobile;
    private String type;

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }
}
