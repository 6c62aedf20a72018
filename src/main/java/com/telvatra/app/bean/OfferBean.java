/*
 * Mutable holder of ten string fields for one listing row; every accessor stores or returns its
 * field unchanged, and none derives a value from another.
 */
package com.telvatra.app.bean;

/**
 * description ：写字楼列表
 */

public class OfferBean {
    private String title;
    private String picPath;
    private String czoneName;
    private String area;
    /**
     * rental, totalPrice and totalSymbol are separate strings, so a full total needs totalPrice
     * and totalSymbol read together; nothing here keeps them in step.
     */
    private String rental;
    private String totalPrice;
    private String totalSymbol;
    /**
     * flagDsp holds one string, not a list, so any splitting is left to callers.
     */
    private String flagDsp;
    /**
     * officeLevelName and officeStatusName hold text only, with no matching id fields, so this
     * bean cannot be used to filter by code.
     */
    private String officeLevelName;
    private String officeStatusName;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getPicPath() {
        return picPath;
    }

    public void setPicPath(String picPath) {
        this.picPath = picPath;
    }

    public String getCzoneName() {
        return czoneName;
    }

    public void setCzoneName(String czoneName) {
        this.czoneName = czoneName;
    }

    public String getArea() {
        return area;
    }

    public void setArea(String area) {
        this.area = area;
    }

    public String getRental() {
        return rental;
    }

    public void setRental(String rental) {
        this.rental = rental;
    }

    public String getTotalPrice() {
        return totalPrice;
    }

    public void setTotalPrice(String totalPrice) {
        this.totalPrice = totalPrice;
    }

    public String getTotalSymbol() {
        return totalSymbol;
    }

    public void setTotalSymbol(String totalSymbol) {
        this.totalSymbol = totalSymbol;
    }

    public String getFlagDsp() {
        return flagDsp;
    }

    public void setFlagDsp(String flagDsp) {
        this.flagDsp = flagDsp;
    }

    public String getOfficeLevelName() {
        return officeLevelName;
    }

    public void setOfficeLevelName(String officeLevelName) {
        this.officeLevelName = officeLevelName;
    }

    public String getOfficeStatusName() {
        return officeStatusName;
    }

    public void setOfficeStatusName(String officeStatusName) {
        this.officeStatusName = officeStatusName;
    }
}
