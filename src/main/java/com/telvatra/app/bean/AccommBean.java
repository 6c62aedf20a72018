/*
 * Plain data holder for one housing listing: ids and display names for category, zone and level,
 * plus location, area, rent and prices, title, top flag, layout text, rent terms, update time,
 * room, display flag and picture path. Every field is a String with a bare getter and setter that
 * neither converts nor checks, so numeric values such as "2000.00" reach callers as text and must
 * be parsed before any arithmetic. Fields are null until set, and the doc comment below shows
 * sample values for most of them.
 */
package com.telvatra.app.bean;

public class AccommBean {
    /**
     * stayId : 300
     * stayCtgyId : 378
     * stayCtgyIdName : 住房
     * czoneId : 1571
     * czoneIdName : 幺镇
     * level : 313
     * levelName : 房屋
     * location : 经纬度
     * area : 280.00
     * rental : 2000.00
     * price : 2000.00
     * title : 标题
     * isTop : 0
     * isTopName : 小用户
     * symbol : 一室一厅一厨一卫
     * totalPrice : 2000.00
     * totalSymbol : ￥2000.00
     * rentCondition : 包物业取暖费
     */

    private String stayId;
    private String stayCtgyId;
    private String stayCtgyIdName;
    private String czoneId;
    /**
     * czoneName and czoneIdName below are independent fields with their own accessors, so setting
     * one leaves the other unchanged.
     */
    private String czoneName;

    private String czoneIdName;
    private String level;
    private String levelName;
    private String location;
    /**
     * area, rental and price hold decimal text such as "280.00" and "2000.00". As strings they
     * keep the server's formatting, so comparing them as text would rank "900.00" above "2000.00".
     */
    private String area;
    private String rental;
    private String price;
    private String title;
    /**
     * isTop is a code (sample "0") and isTopName its display text; each is set separately and
     * nothing here keeps them consistent.
     */
    private String isTop;
    private String isTopName;
    private String updateTime;
    private String symbol;
    private String totalPrice;
    /**
     * totalSymbol is display-ready, e.g. "￥2000.00" beside totalPrice "2000.00", so it can be
     * shown as-is while totalPrice serves as the bare number.
     */
    private String totalSymbol;
    private String rentCondition;

  //还有一个room字段
    private String room;
    /**
     * flagDsp and picPath, like room and updateTime, have no sample value in the doc comment above
     * and are null until set.
     */
    private String flagDsp;
    private String picPath;

    public String getRoom() {
        return room;
    }

    public void setRoom(String room) {
        this.room = room;
    }

    public String getFlagDsp() {
        return flagDsp;
    }

    public void setFlagDsp(String flagDsp) {
        this.flagDsp = flagDsp;
    }

    public String getPicPath() {
        return picPath;
    }

    public void setPicPath(String picPath) {
        this.picPath = picPath;
    }

    public String getStayId() {
        return stayId;
    }

    public void setStayId(String stayId) {
        this.stayId = stayId;
    }

    public String getStayCtgyId() {
        return stayCtgyId;
    }

    public void setStayCtgyId(String stayCtgyId) {
        this.stayCtgyId = stayCtgyId;
    }

    public String getStayCtgyIdName() {
        return stayCtgyIdName;
    }

    public void setStayCtgyIdName(String stayCtgyIdName) {
        this.stayCtgyIdName = stayCtgyIdName;
    }

    public String getCzoneId() {
        return czoneId;
    }

    public void setCzoneId(String czoneId) {
        this.czoneId = czoneId;
    }

    public String getCzoneIdName() {
        return czoneIdName;
    }

    public void setCzoneIdName(String czoneIdName) {
        this.czoneIdName = czoneIdName;
    }

    public String getLevel() {
        return level;
    }

    public void setLevel(String level) {
        this.level = level;
    }

    public String getLevelName() {
        return levelName;
    }

    public void setLevelName(String levelName) {
        this.levelName = levelName;
    }

    public String getLocation() {
        return location;
    }

    public void setLocation(String location) {
        this.location = location;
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

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getIsTop() {
        return isTop;
    }

    public void setIsTop(String isTop) {
        this.isTop = isTop;
    }

    public String getIsTopName() {
        return isTopName;
    }

    public void setIsTopName(String isTopName) {
        this.isTopName = isTopName;
    }

    public String getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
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

    public String getRentCondition() {
        return rentCondition;
    }

    public void setRentCondition(String rentCondition) {
        this.rentCondition = rentCondition;
    }

    public String getCzoneName() {
        return czoneName;
    }

    public void setCzoneName(String czoneName) {
        this.czoneName = czoneName;
    }
}
