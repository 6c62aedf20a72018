/*
 * Holds a nickName and a headUrl as two mutable strings; either may be null, as nothing validates
 * them.
 */
package com.telvatra.app.bean;

/**
 * description ：会员信息
 */

public class MemberInfoBean {
    private String nickName;
    private String headUrl;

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
}
