/*
 * Payload of EnrolApiService.getBuildingDetails: a coupon name, three free-text coupon detail
 * strings, and the building and coupon ids. The ids share names with EnrolParam fields, so a
 * caller can copy them into an enrolment request. All fields are strings, null until set.
 */
package com.telvatra.app.bean;

/**
 * description ：商圈基本信息
 */

public class BaseBuildingDiscountDetailBean {
    private String couponDetails3;
    private String couponDetails2;
    private String couponDetails1;
    private String pwsCouponName;
    private String buildingId;
    private String pwsCouponId;

    public String getCouponDetails3() {
        return couponDetails3;
    }

    public void setCouponDetails3(String couponDetails3) {
        this.couponDetails3 = couponDetails3;
    }


    public String getCouponDetails1() {
        return couponDetails1;
    }

    public void setCouponDetails1(String couponDetails1) {
        this.couponDetails1 = couponDetails1;
    }

    public String getCouponDetails2() {
        return couponDetails2;
    }

    public void setCouponDetails2(String couponDetails2) {
        this.couponDetails2 = couponDetails2;
    }

    public String getPwsCouponName() {
        return pwsCouponName;
    }

    public void setPwsCouponName(String pwsCouponName) {
        this.pwsCouponName = pwsCouponName;
    }

    public String getBuildingId() {
        return buildingId;
    }

    public void setBuildingId(String buildingId) {
        this.buildingId = buildingId;
    }

    public String getPwsCouponId() {
        return pwsCouponId;
    }

    public void setPwsCouponId(String pwsCouponId) {
        this.pwsCouponId = pwsCouponId;
    }

    /**
     * Prints every field in single quotes, detail 3 first, so null shows as 'null'; an empty bean
     * gives "BaseBuildingDiscountDetailBean{couponDetails3='null', couponDetails2='null', ...}".
     */
    @Override
    public String toString() {
        return "BaseBuildingDiscountDetailBean{" +
                "couponDetails3='" + couponDetails3 + '\'' +
                ", couponDetails2='" + couponDetails2 + '\'' +
                ", couponDetails1='" + couponDetails1 + '\'' +
                ", pwsCouponName='" + pwsCouponName + '\'' +
                ", buildingId='" + buildingId + '\'' +
                ", pwsCouponId='" + pwsCouponId + '\'' +
                '}';
    }
}
