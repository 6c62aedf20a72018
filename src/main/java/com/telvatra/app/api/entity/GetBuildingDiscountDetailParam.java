/*
 * Request body naming the buildingId whose discount details are fetched; Gson writes the field
 * name as the JSON key.
 */
package com.telvatra.app.api.entity;

/**
 * description ：获取楼宇优惠信息参数
 */

public class GetBuildingDiscountDetailParam extends BaseEntity {
    private String buildingId;

    public String getBuildingId() {
        return buildingId;
    }

    public void setBuildingId(String buildingId) {
        this.buildingId = buildingId;
    }
}
