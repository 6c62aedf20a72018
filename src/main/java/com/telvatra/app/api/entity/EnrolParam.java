/*
 * Mutable request body that EnrolApiService.enrol posts: the enrolling person's name and telephone
 * plus market, type, coupon and building identifiers. All are held as strings and stored without
 * checks. It extends BaseEntity, and its fields stay null until their setters run.
 */
package com.telvatra.app.api.entity;

/**
 * description ：出租信息
 */

public class EnrolParam extends BaseEntity {
    private  String enrollName;
    private String enrollTel;
    private String marketId;
    private String pwsType;
    /**
     * pwsCouponId and buildingId share their names with fields of BaseBuildingDiscountDetailBean,
     * the payload of getBuildingDetails, so values read from that result can be copied straight in
     * here before enrolling.
     */
    private String pwsCouponId;
    private String buildingId;

    public String getEnrollName() {
        return enrollName;
    }

    public void setEnrollName(String enrollName) {
        this.enrollName = enrollName;
    }

    public String getEnrollTel() {
        return enrollTel;
    }

    public void setEnrollTel(String enrollTel) {
        this.enrollTel = enrollTel;
    }

    public String getMarketId() {
        return marketId;
    }

    public void setMarketId(String marketId) {
        this.marketId = marketId;
    }

    public String getPwsType() {
        return pwsType;
    }

    public void setPwsType(String pwsType) {
        this.pwsType = pwsType;
    }

    public String getPwsCouponId() {
        return pwsCouponId;
    }

    public void setPwsCouponId(String pwsCouponId) {
        this.pwsCouponId = pwsCouponId;
    }

    public String getBuildingId() {
        return buildingId;
    }

    public void setBuildingId(String buidingId) {
        this.buildingId = buidingId;
    }
}
