/*
 * Carries a user's profile: nickname, avatar URL, age, mobile number and sex. All are plain
 * strings, so numeric-looking values such as age stay unparsed text. Each accessor reads or writes
 * one field directly, and a null passes through unchanged.
 */
package com.telvatra.app.bean;

/**
 * description ：用户信息
 */

public class UserInfoBean {
    private String nickName;
    private String headUrl;
    private String age;
    private String mobile;
    private String sex;

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getHeadUrl() {
        return headUrl;
    }

    public void setHeadUrl(String headUrl) {
        this.headUrl = headUrl;
    }

    public String getAge() {
        return age;
    }

    public void setAge(String age) {
        this.age = age;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getSex() {
        return sex;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }
}
