/*
 * Request body for updating a member profile, keyed by memberId. age and genderCode are strings,
 * so they are sent as JSON strings rather than numbers.
 */
package com.telvatra.app.api.entity;

/**
 * description ：更新用户信息参数
 */

public class UpDateMemberParam extends BaseEntity {
    private String memberId;
    private String nickName;
    private String headUrl;
    private String age;
    /**
     * Fields left null are left out by the default Gson, so only the values that were set are
     * sent.
     */
    private String genderCode;

    public String getMemberId() {
        return memberId;
    }

    public void setMemberId(String memberId) {
        this.memberId = memberId;
    }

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

    public String getGenderCode() {
        return genderCode;
    }

    public void setGenderCode(String genderCode) {
        this.genderCode = genderCode;
    }
}
