/*
 * Request body for password login. Gson writes mobile and password under those exact keys, so
 * renaming a field changes the JSON sent.
 */
package com.telvatra.app.api.entity;

/**
 * description ：密码登录参数
 */

public class LoginPasswordParam extends BaseEntity {
    private String mobile;
    private String password;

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
}
