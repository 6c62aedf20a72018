/*
 * Holds the detail of one shop listing: location, category, sale, rent and transfer figures,
 * fitting-out, payment and status values, plus a list of picture entries, each behind a plain
 * getter and setter. Most values appear twice, as a raw field and a Dsp display field, such as
 * decorate with decorateDsp or shopStatus with shopStatusDsp; nothing links the pair, so both must
 * be set. All fields are Strings or a list of String maps that start null, and no method parses,
 * checks or derives anything.
 */
package com.telvatra.app.bean;

import java.util.List;
import java.util.Map;

/**
 * 讯铺、店铺 发布详情(数据类)
 */
public class PublishShopDetailBean {

    /**
     * czoneId : 1
     * czoneName : 罗江街道(乐清市)
     * shopCtgyId : 1
     * shopCtgyName : 服装干洗
     * currentFloor : 3
     * title : 212
     * price : 9
     * location : 我们
     * xCoordinate : 78
     * yCoordinate : 84
     * saleAmount : 8
     * saleUnit : 1
     * rentAmount : 3
     * rentUnit : 1
     * transferAmount : 6
     * area : 5
     * floor : 5
     * decorate : 1
     * recommendFlow : 1
     * contact :
     * mobile :
     * picUrls : [{"pubShopId":"603","sort":0,"picUrl":""}]
     * payTypeDsp : 现金
     * decorateDsp : 毛坯
     * recommendFlowDsp : great
     * shopStatus : 1
     * shopStatusDsp : 转让中
     */

    private String       czoneId;
    /**
     * czoneName is kept apart from czoneId and shopCtgyName from shopCtgyId, so a bean can carry
     * an id whose name was never set, or the reverse.
     */
    private String       czoneName;
    private String       shopCtgyId;
    private String       shopCtgyName;
    private String       currentFloor;
    private String       title;
    /**
     * price, symbol, totalPrice and totalSymbol are four independent Strings; totalPrice is not
     * computed from price and area here, and each symbol is set separately from its amount.
     */
    private String       price;
    private String       location;
    /**
     * xCoordinate and yCoordinate are Strings whose accessors keep the lowercase letter,
     * getxCoordinate and getyCoordinate; using them as a position requires parsing both.
     */
    private String       xCoordinate;
    private String       yCoordinate;
    /**
     * Sale and rent amounts each have a separate unit String while transferAmount has none, so
     * comparing amounts means reading the matching unit first.
     */
    private String       saleAmount;
    private String       saleUnit;
    private String       rentAmount;
    private String       rentUnit;
    private String       transferAmount;
    private String       area;
    private String       floor;
    /**
     * decorate, recommendFlow and payType hold raw values and decorateDsp, recommendFlowDsp and
     * payTypeDsp hold their display text; the setters for one never update the other.
     */
    private String       decorate;
    private String       recommendFlow;
    private String       contact;
    private String       mobile;
    private String       payTypeDsp;
    private String       decorateDsp;
    private String       recommendFlowDsp;
    /**
     * shopStatus and shopStatusDsp are set independently, so a status change needs both setters
     * called or the two will disagree.
     */
    private String       shopStatus;
    private String       shopStatusDsp;
    private String       operateType;
    /**
     * rental and rentalDsp are another raw and display pair; rental's getter and setter sit far
     * apart in the file but act on the same field.
     */
    private String       rental;
    private String       rentalDsp;
    /**
     * remark is free text with no length or content check.
     */
    private String       remark;
    /**
     * isFavorite is text rather than a boolean, so callers compare its String value and must allow
     * for null.
     */
    private String       isFavorite;
    private String       estatePrice;
    private String       payType;
    /**
     * floorDsp is display text kept separate from floor and currentFloor, which are also
     * independent Strings.
     */
    private String       floorDsp;
    /**
     * updateTimeStr is preformatted time text; nothing here parses it into a date.
     */
    private String       updateTimeStr;
    private String       flagDsp;
    private String       symbol;
    private String       totalSymbol;
    private String       totalPrice;

    /**
     * Each picture is a generic Map from String to String; the sample shows pubShopId, sort and
     * picUrl keys, so lookups go by key name and return null for a missing key, and the list is
     * never sorted by the sort entry here.
     */
    private List<Map<String, String>> picUrls;

    public String getFlagDsp() {
        return flagDsp;
    }

    public void setFlagDsp(String flagDsp) {
        this.flagDsp = flagDsp;
    }

    public String getShopStatusDsp() {
        return shopStatusDsp;
    }

    public void setShopStatusDsp(String shopStatusDsp) {
        this.shopStatusDsp = shopStatusDsp;
    }

    public String getShopStatus() {
        return shopStatus;
    }

    public void setShopStatus(String shopStatus) {
        this.shopStatus = shopStatus;
    }

    public String getUpdateTimeStr() {
        return updateTimeStr;
    }

    public void setUpdateTimeStr(String updateTimeStr) {
        this.updateTimeStr = updateTimeStr;
    }

    public String getOperateType() {
        return operateType;
    }

    public void setOperateType(String operateType) {
        this.operateType = operateType;
    }

    public String getFloorDsp() {
        return floorDsp;
    }

    public void setFloorDsp(String floorDsp) {
        this.floorDsp = floorDsp;
    }

    public String getIsFavorite() {
        return isFavorite;
    }

    public void setIsFavorite(String isFavorite) {
        this.isFavorite = isFavorite;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getRental() {
        return rental;
    }

    public String getRentalDsp() {
        return rentalDsp;
    }

    public void setRentalDsp(String rentalDsp) {
        this.rentalDsp = rentalDsp;
    }

    public String getShopCtgyName() {
        return shopCtgyName;
    }

    public void setShopCtgyName(String shopCtgyName) {
        this.shopCtgyName = shopCtgyName;
    }

    public String getCurrentFloor() {
        return currentFloor;
    }

    public void setCurrentFloor(String currentFloor) {
        this.currentFloor = currentFloor;
    }


    public String getPayTypeDsp() {
        return payTypeDsp;
    }

    public void setPayTypeDsp(String payTypeDsp) {
        this.payTypeDsp = payTypeDsp;
    }

    public String getDecorateDsp() {
        return decorateDsp;
    }

    public void setDecorateDsp(String decorateDsp) {
        this.decorateDsp = decorateDsp;
    }

    public String getRecommendFlowDsp() {
        return recommendFlowDsp;
    }

    public void setRecommendFlowDsp(String recommendFlowDsp) {
        this.recommendFlowDsp = recommendFlowDsp;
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

    public String getShopCtgyId() {
        return shopCtgyId;
    }

    public void setShopCtgyId(String shopCtgyId) {
        this.shopCtgyId = shopCtgyId;
    }

    public String getLocation() {
        return location;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    public String getxCoordinate() {
        return xCoordinate;
    }

    public void setxCoordinate(String xCoordinate) {
        this.xCoordinate = xCoordinate;
    }

    public String getyCoordinate() {
        return yCoordinate;
    }

    public void setyCoordinate(String yCoordinate) {
        this.yCoordinate = yCoordinate;
    }

    public String getSaleAmount() {
        return saleAmount;
    }

    public void setSaleAmount(String saleAmount) {
        this.saleAmount = saleAmount;
    }

    public String getSaleUnit() {
        return saleUnit;
    }

    public void setSaleUnit(String saleUnit) {
        this.saleUnit = saleUnit;
    }

    public String getRentAmount() {
        return rentAmount;
    }

    public void setRentAmount(String rentAmount) {
        this.rentAmount = rentAmount;
    }

    public String getRentUnit() {
        return rentUnit;
    }

    public void setRentUnit(String rentUnit) {
        this.rentUnit = rentUnit;
    }

    public String getTransferAmount() {
        return transferAmount;
    }

    public void setTransferAmount(String transferAmount) {
        this.transferAmount = transferAmount;
    }

    public String getArea() {
        return area;
    }

    public void setArea(String area) {
        this.area = area;
    }

    public String getFloor() {
        return floor;
    }

    public void setFloor(String floor) {
        this.floor = floor;
    }

    public String getEstatePrice() {
        return estatePrice;
    }

    public void setEstatePrice(String estatePrice) {
        this.estatePrice = estatePrice;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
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

    public String getPayType() {
        return payType;
    }

    public void setPayType(String payType) {
        this.payType = payType;
    }

    public String getDecorate() {
        return decorate;
    }

    public void setDecorate(String decorate) {
        this.decorate = decorate;
    }

    public String getRecommendFlow() {
        return recommendFlow;
    }

    public void setRecommendFlow(String recommendFlow) {
        this.recommendFlow = recommendFlow;
    }

    /**
     * Returns the stored list itself rather than a copy, so edits through it change this bean.
     */
    public List<Map<String, String>> getPicUrls() {
        return picUrls;
    }

    /**
     * Stores the given list by reference; passing null clears the pictures.
     */
    public void setPicUrls(List<Map<String, String>> picUrls) {
        this.picUrls = picUrls;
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

    public String getSymbol() {
        return symbol;
    }

    public void setSymbol(String symbol) {
        this.symbol = symbol;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }
}
