/*
 * Holds one stayId string, null until setStayId runs, with no validation.
 */
package com.telvatra.app.bean;

/**
 * description ：公寓保存返回
 */

public class PublishAccommodationSaveBean {
    private String stayId;

    public String getStayId() {
        return stayId;
    }

    public void setStayId(String stayId) {
        this.stayId = stayId;
    }
}
