/*
 * Holds one shopId string, null until setShopId runs, with no validation.
 */
package com.telvatra.app.bean;

/**
 * description ：商铺发布返回
 */

public class PropertyShopPublishBean {
    private String shopId;

    public String getShopId() {
        return shopId;
    }

    public void setShopId(String shopId) {
        this.shopId = shopId;
    }
}
