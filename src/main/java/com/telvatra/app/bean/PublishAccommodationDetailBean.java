/*
 * Mutable holder of one listing's full detail: thirty-seven string fields plus a list of string
 * maps under picUrls, each with a plain getter and setter. No method derives, formats or validates
 * anything, so every field is null until set and every value is returned exactly as stored.
 * Several raw values sit beside a matching Dsp field, and the two are stored independently, so a
 * caller that changes one must change the other itself.
 */
package com.telvatra.app.bean;

import java.util.List;
import java.util.Map;

/**
 * description ：公寓详情
 */

public class PublishAccommodationDetailBean {
    private String title;
    private String rental;
    /**
     * czoneId and czoneName are set separately; nothing checks that the name matches the id.
     */
    private String czoneId;
    private String czoneName;
    private String villageName;
    private String location;
    /**
     * xCoordinate and yCoordinate are strings, so they must be parsed before any numeric use, and
     * a null or malformed value is not caught here.
     */
    private String xCoordinate;
    private String yCoordinate;
    /**
     * rentType and rentTypeDsp are stored as two independent strings; the same raw-plus-Dsp
     * pairing recurs for payType, floor, decorate, orientation and propertyRight, and none of the
     * setters updates its partner.
     */
    private String rentType;
    private String rentTypeDsp;
    /**
     * rentAmount and saleAmount are separate strings, and nothing ties either to price or
     * totalPrice.
     */
    private String rentAmount;
    private String payType;
    private String payTypeDsp;
    private String saleAmount;
    /**
     * price pairs with symbol and totalPrice with totalSymbol; each half is set on its own, so
     * showing a full figure needs both halves read.
     */
    private String price;
    private String symbol;
    private String totalPrice;
    private String totalSymbol;
    private String area;
    private String room;
    /**
     * currentFloor and floor are independent strings; no check keeps currentFloor within floor.
     */
    private String currentFloor;
    private String floor;
    private String floorDsp;
    private String decorate;
    private String decorateDsp;
    private String orientation;
    private String orientationDsp;
    private String propertyRight;
    private String propertyRightDsp;
    /**
     * year is kept as text, so arithmetic on it must parse it first.
     */
    private String year;
    private String completeSet;
    private String flagDsp;
    private String contact;
    private String mobile;
    private String remark;
    /**
     * isFavorite is a string rather than a boolean, so a toggle must write the new text through
     * setIsFavorite, and tests must compare text and allow null.
     */
    private String isFavorite;
    /**
     * updateTimeStr is already text and is returned unchanged; no timestamp field backs it.
     */
    private String updateTimeStr;
    /**
     * Each entry is a map from string keys to string values; the keys are not defined in this
     * class, and the list reference is stored as given, so it may be null.
     */
    private List<Map<String, String>> picUrls;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getRental() {
        return rental;
    }

    public void setRental(String rental) {
        this.rental = rental;
    }

    public String getCzoneId() {
        return czoneId;
    }

    public void setCzoneId(String czoneId) {
        this.czoneId = czoneId;
    }

    public String getCzoneName() {
        return czoneName;
    }

    public void setCzoneName(String czoneName) {
        this.czoneName = czoneName;
    }

    public String getVillageName() {
        return villageName;
    }

    public void setVillageName(String villageName) {
        this.villageName = villageName;
    }

    public String getLocation() {
        return location;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    /**
     * The accessor keeps the field's lowercase x, so bean introspection reports the property as
     * xCoordinate; renaming it getXCoordinate would change that name to XCoordinate.
     */
    public String getxCoordinate() {
        return xCoordinate;
    }

    public void setxCoordinate(String xCoordinate) {
        this.xCoordinate = xCoordinate;
    }

    /**
     * Same lowercase naming as getxCoordinate, for the same reason.
     */
    public String getyCoordinate() {
        return yCoordinate;
    }

    public void setyCoordinate(String yCoordinate) {
        this.yCoordinate = yCoordinate;
    }

    public String getRentType() {
        return rentType;
    }

    public void setRentType(String rentType) {
        this.rentType = rentType;
    }

    public String getRentTypeDsp() {
        return rentTypeDsp;
    }

    public void setRentTypeDsp(String rentTypeDsp) {
        this.rentTypeDsp = rentTypeDsp;
    }

    public String getRentAmount() {
        return rentAmount;
    }

    public void setRentAmount(String rentAmount) {
        this.rentAmount = rentAmount;
    }

    public String getPayType() {
        return payType;
    }

    public void setPayType(String payType) {
        this.payType = payType;
    }

    public String getPayTypeDsp() {
        return payTypeDsp;
    }

    public void setPayTypeDsp(String payTypeDsp) {
        this.payTypeDsp = payTypeDsp;
    }

    public String getSaleAmount() {
        return saleAmount;
    }

    public void setSaleAmount(String saleAmount) {
        this.saleAmount = saleAmount;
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

    public String getArea() {
        return area;
    }

    public void setArea(String area) {
        this.area = area;
    }

    public String getRoom() {
        return room;
    }

    public void setRoom(String room) {
        this.room = room;
    }

    public String getCurrentFloor() {
        return currentFloor;
    }

    public void setCurrentFloor(String currentFloor) {
        this.currentFloor = currentFloor;
    }

    public String getFloor() {
        return floor;
    }

    public void setFloor(String floor) {
        this.floor = floor;
    }

    public String getFloorDsp() {
        return floorDsp;
    }

    public void setFloorDsp(String floorDsp) {
        this.floorDsp = floorDsp;
    }

    public String getDecorate() {
        return decorate;
    }

    public void setDecorate(String decorate) {
        this.decorate = decorate;
    }

    public String getDecorateDsp() {
        return decorateDsp;
    }

    public void setDecorateDsp(String decorateDsp) {
        this.decorateDsp = decorateDsp;
    }

    public String getOrientation() {
        return orientation;
    }

    public void setOrientation(String orientation) {
        this.orientation = orientation;
    }

    public String getOrientationDsp() {
        return orientationDsp;
    }

    public void setOrientationDsp(String orientationDsp) {
        this.orientationDsp = orientationDsp;
    }

    public String getPropertyRight() {
        return propertyRight;
    }

    public void setPropertyRight(String propertyRight) {
        this.propertyRight = propertyRight;
    }

    public String getPropertyRightDsp() {
        return propertyRightDsp;
    }

    public void setPropertyRightDsp(String propertyRightDsp) {
        this.propertyRightDsp = propertyRightDsp;
    }

    public String getYear() {
        return year;
    }

    public void setYear(String year) {
        this.year = year;
    }

    public String getCompleteSet() {
        return completeSet;
    }

    public void setCompleteSet(String completeSet) {
        this.completeSet = completeSet;
    }

    public String getFlagDsp() {
        return flagDsp;
    }

    public void setFlagDsp(String flagDsp) {
        this.flagDsp = flagDsp;
    }

    public String getContact() {
        return contact;
    }

    public void setContact(String contact) {
        this.contact = contact;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getIsFavorite() {
        return isFavorite;
    }

    public void setIsFavorite(String isFavorite) {
        this.isFavorite = isFavorite;
    }

    public String getUpdateTimeStr() {
        return updateTimeStr;
    }

    public void setUpdateTimeStr(String updateTimeStr) {
        this.updateTimeStr = updateTimeStr;
    }

    /**
     * Returns the stored list itself, so changes a caller makes to it are seen through this bean.
     */
    public List<Map<String, String>> getPicUrls() {
        return picUrls;
    }

    public void setPicUrls(List<Map<String, String>> picUrls) {
        this.picUrls = picUrls;
    }
}
