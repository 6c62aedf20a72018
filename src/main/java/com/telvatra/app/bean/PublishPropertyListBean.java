/*
 * Mutable holder of nine string fields for one row in a property list, each read and written
 * through plain accessors with no derived values.
 */
package com.telvatra.app.bean;

/**
 * description ：我发布的房源
 */

public class PublishPropertyListBean {
    private String propertyId;
    /**
     * propertyType is a string, so branching on it means comparing text; it is null when never
     * set.
     */
    private String propertyType;
    private String title;
    private String picUrl;
    private String rental;
    /**
     * showTime is kept as text only, with no parsing, and returned as given.
     */
    private String showTime;
    /**
     * checkStatus, checkStatusDsp and checkReason are set independently; nothing here clears
     * checkReason when checkStatus changes, so callers must keep the three consistent.
     */
    private String checkStatus;
    private String checkStatusDsp;
    private String checkReason;

    public String getPropertyId() {
        return propertyId;
    }

    public void setPropertyId(String propertyId) {
        this.propertyId = propertyId;
    }

    public String getPropertyType() {
        return propertyType;
    }

    public void setPropertyType(String propertyType) {
        this.propertyType = propertyType;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getPicUrl() {
        return picUrl;
    }

    public void setPicUrl(String picUrl) {
        this.picUrl = picUrl;
    }

    public String getRental() {
        return rental;
    }

    public void setRental(String rental) {
        this.rental = rental;
    }

    public String getShowTime() {
        return showTime;
    }

    public void setShowTime(String showTime) {
        this.showTime = showTime;
    }

    public String getCheckStatus() {
        return checkStatus;
    }

    public void setCheckStatus(String checkStatus) {
        this.checkStatus = checkStatus;
    }

    public String getCheckStatusDsp() {
        return checkStatusDsp;
    }

    public void setCheckStatusDsp(String checkStatusDsp) {
        this.checkStatusDsp = checkStatusDsp;
    }

    public String getCheckReason() {
        return checkReason;
    }

    public void setCheckReason(String checkReason) {
        this.checkReason = checkReason;
    }
}
