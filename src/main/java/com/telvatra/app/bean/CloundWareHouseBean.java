/*
 * Mutable holder of eight string fields for one listing, each set and read through plain accessors
 * with no validation or derived values.
 */
package com.telvatra.app.bean;

/**
 * description ：云仓库发布列表
 */

public class CloundWareHouseBean {
    private String type;
    private String address;
    private String area;
    /**
     * startTime and endTime are raw strings; nothing parses them or checks their order.
     */
    private String startTime;
    private String endTime;
    /**
     * rentPrice and rentUnit are separate strings, so showing a price needs both, and setting one
     * leaves the other untouched.
     */
    private String rentPrice;
    private String rentUnit;
    /**
     * flagIds is a single string, not a list; splitting it is left to callers.
     */
    private String flagIds;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getArea() {
        return area;
    }

    public void setArea(String area) {
        this.area = area;
    }

    public String getStartTime() {
        return startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public String getRentPrice() {
        return rentPrice;
    }

    public void setRentPrice(String rentPrice) {
        this.rentPrice = rentPrice;
    }

    public String getRentUnit() {
        return rentUnit;
    }

    public void setRentUnit(String rentUnit) {
        this.rentUnit = rentUnit;
    }

    public String getFlagIds() {
        return flagIds;
    }

    public void setFlagIds(String flagIds) {
        this.flagIds = flagIds;
    }
}
