/*
 * Request body naming the memberId whose profile is fetched, serialized by Gson under that key.
 */
package com.telvatra.app.api.entity;

/**
 * description ：获取用户信息参数
 */

public class GetMemberInfoParam extends BaseEntity {
    private String memberId;

    public String getMemberId() {
        return memberId;
    }

    public void setMemberId(String memberId) {
        this.memberId = memberId;
    }
}
