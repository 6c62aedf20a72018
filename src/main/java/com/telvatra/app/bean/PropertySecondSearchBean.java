/*
 * Mutable holder of sixteen string fields for one search result row. Each accessor stores or
 * returns its field unchanged, and no method derives, formats or validates any value, so missing
 * fields stay null.
 */
package com.telvatra.app.bean;

/**
 * description ：房源搜索结果
 */

public class PropertySecondSearchBean {
    private String propertyId;
    private String title;
    private String picPath;
    private String czoneName;
    private String area;
    /**
     * price pairs with symbol and totalPrice with totalSymbol; each half is set separately, so a
     * caller must read both halves to show a full figure.
     */
    private String price;
    private String symbol;
    private String totalPrice;
    private String totalSymbol;
    private String flagDsp;
    /**
     * isTop is a string rather than a boolean, so checks must compare text and handle null.
     */
    private String isTop;
    /**
     * updateTime is unparsed text; no method turns it into a date or checks its format.
     */
    private String updateTime;
    /**
     * rental sits beside price and totalPrice with no link between them; setting one leaves the
     * others as they were.
     */
    private String rental;
    /**
     * levelValue, statusValue and codeValue hold values only, without id counterparts in this
     * bean.
     */
    private String levelValue;
    private String statusValue;
    private String codeValue;

    public String getPropertyId() {
        return propertyId;
    }

    public void setPropertyId(String propertyId) {
        this.propertyId = propertyId;
    }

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

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getSymbol() {
        return symbol;
    }

    public void setSymbol(String symbol) {
        this.symbol = symbol;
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

    public String getIsTop() {
        return isTop;
    }

    public void setIsTop(String isTop) {
        this.isTop = isTop;
    }

    public String getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }

    public String getRental() {
        return rental;
    }

    public void setRental(String rental) {
        this.rental = rental;
    }

    public String getLevelValue() {
        return levelValue;
    }

    public void setLevelValue(String levelValue) {
        this.levelValue = levelValue;
    }

    public String getStatusValue() {
        return statusValue;
    }

    public void setStatusValue(String statusValue) {
        this.statusValue = statusValue;
    }

    public String getCodeValue() {
        return codeValue;
    }

    public void setCodeValue(String codeValue) {
        this.codeValue = codeValue;
    }
}
