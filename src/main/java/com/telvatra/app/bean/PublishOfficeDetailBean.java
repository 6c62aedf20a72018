/*
 * Holds the detail of one office listing as independent String fields plus a list of picture
 * entries, each behind a plain getter and setter. Many values come as a raw field beside a display
 * field ending in Dsp, such as officeLevel with officeLevelDsp or rental with rentalDsp; no method
 * keeps a pair in step, so whoever fills the bean must set both sides. Every field starts null and
 * nothing is parsed or checked, so numeric-looking values such as prices, areas and floors stay
 * text for the caller to convert.
 */
package com.telvatra.app.bean;

import java.util.List;
import java.util.Map;

/**
 * 讯铺、店铺 发布详情(数据类)
 */
public class PublishOfficeDetailBean {
    /**
     * contact :
     * mobile :
     * title :
     * recommendBusiness : 医疗保健，服装配饰，邮购,电商,开锁,装饰
     * propertyRight : 永久
     * completeSet : 网线
     * remark : af
     * officeLevel : 2
     * picUrls : [{"pubOfficeId":"610","sort":0,"picUrl":""}]
     * currentFloor : 5
     * estateAssortDsp : 住宅区和办公住宅区
     * officeStatus : 1
     * officeLevelDsp : 甲
     *
     */

    private String contact;
    /**
     * contact and mobile are separate Strings with no format check; a caller dialling or
     * displaying the number must handle null or empty text.
     */
    private String mobile;
    private String title;
    /**
     * recommendBusiness is one String that the sample above shows as several items joined by both
     * full-width and ASCII commas, so splitting it on only one kind of comma would leave some
     * items stuck together.
     */
    private String recommendBusiness;
    private String propertyRight;
    private String completeSet;
    private String remark;
    /**
     * officeLevel and officeLevelDsp are set independently; nothing here derives the display text
     * from the raw level.
     */
    private String officeLevel;
    private String czoneId;
    private String czoneName;
    private String officeName;
    private String location;
    /**
     * xCoordinate and yCoordinate are Strings, so using them as a position means parsing both and
     * guarding against null or non-numeric text.
     */
    private String xCoordinate;
    private String yCoordinate;
    /**
     * Sale and rent each come as an amount String with a separate unit String; an amount alone is
     * not comparable across listings without its unit.
     */
    private String saleAmount;
    private String saleUnit;
    private String rentAmount;
    private String rentUnit;
    private String area;
    /**
     * Three floor-related values are kept apart, floor, currentFloor and the display text
     * floorDsp, and setting one never touches the others.
     */
    private String floor;
    private String year;
    private String estatePrice;
    private String estateAssort;
    /**
     * Each picture is a generic Map from String to String rather than a dedicated type; the sample
     * shows keys pubOfficeId, sort and picUrl, so readers fetch by key name and get null for any
     * absent key. List order is whatever was set, and nothing here sorts by the sort entry.
     */
    private List<Map<String, String>> picUrls;
    private String currentFloor;
    private String estateAssortDsp;
    private String officeStatus;
    private String officeLevelDsp;
    private String rental;
    private String rentalDsp;
    private String operateType;
    /**
     * isFavorite is a String, not a boolean, so callers compare its text rather than testing it
     * directly.
     */
    private String isFavorite;
    private String floorDsp;
    /**
     * updateTimeStr carries the update time as ready-made text; no date parsing or formatting
     * happens here.
     */
    private String updateTimeStr;
    private String recommendBusinessDsp;
    private String flagDsp;

    private String price;//出售单价
    /**
     * symbol goes with price and totalSymbol with totalPrice; the four are set independently and
     * totalPrice is not computed from price and area.
     */
    private String symbol;
    private String totalPrice;
    private String totalSymbol;

    public String getFlagDsp() {
        return flagDsp;
    }

    public void setFlagDsp(String flagDsp) {
        this.flagDsp = flagDsp;
    }

    public String getRecommendBusinessDsp() {
        return recommendBusinessDsp;
    }

    public void setRecommendBusinessDsp(String recommendBusinessDsp) {
        this.recommendBusinessDsp = recommendBusinessDsp;
    }

    public String getUpdateTimeStr() {
        return updateTimeStr;
    }

    public void setUpdateTimeStr(String updateTimeStr) {
        this.updateTimeStr = updateTimeStr;
    }

    public String getFloorDsp() {
        return floorDsp;
    }

    public void setFloorDsp(String floorDsp) {
        this.floorDsp = floorDsp;
    }

    public String getOfficeStatusDsp() {
        return officeStatusDsp;
    }

    public void setOfficeStatusDsp(String officeStatusDsp) {
        this.officeStatusDsp = officeStatusDsp;
    }

    /**
     * officeStatusDsp is declared after its accessors, which Java allows; it stays null until
     * setOfficeStatusDsp runs, independent of officeStatus.
     */
    private String officeStatusDsp;

    public String getOperateType() {
        return operateType;
    }

    public void setOperateType(String operateType) {
        this.operateType = operateType;
    }

    public String getIsFavorite() {
        return isFavorite;
    }

    public void setIsFavorite(String isFavorite) {
        this.isFavorite = isFavorite;
    }

    public String getRentalDsp() {
        return rentalDsp;
    }

    public void setRentalDsp(String rentalDsp) {
        this.rentalDsp = rentalDsp;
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

    public String getOfficeName() {
        return officeName;
    }

    public void setOfficeName(String officeName) {
        this.officeName = officeName;
    }

    public String getLocation() {
        return location;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    /**
     * The accessors keep the lowercase x of the field name, as getxCoordinate and setxCoordinate,
     * so code looking for getXCoordinate will not find them.
     */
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

    public String getYear() {
        return year;
    }

    public void setYear(String year) {
        this.year = year;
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

    public String getEstatePrice() {
        return estatePrice;
    }

    public void setEstatePrice(String estatePrice) {
        this.estatePrice = estatePrice;
    }

    public String getEstateAssort() {
        return estateAssort;
    }

    public void setEstateAssort(String estateAssort) {
        this.estateAssort = estateAssort;
    }

    public String getRecommendBusiness() {
        return recommendBusiness;
    }

    public void setRecommendBusiness(String recommendBusiness) {
        this.recommendBusiness = recommendBusiness;
    }

    public String getPropertyRight() {
        return propertyRight;
    }

    public void setPropertyRight(String propertyRight) {
        this.propertyRight = propertyRight;
    }

    public String getCompleteSet() {
        return completeSet;
    }

    public void setCompleteSet(String completeSet) {
        this.completeSet = completeSet;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getOfficeLevel() {
        return officeLevel;
    }

    public void setOfficeLevel(String officeLevel) {
        this.officeLevel = officeLevel;
    }

    /**
     * Returns the stored list reference itself, so changes made through it alter this bean's
     * pictures.
     */
    public List<Map<String, String>> getPicUrls() {
        return picUrls;
    }

    public void setPicUrls(List<Map<String, String>> picUrls) {
        this.picUrls = picUrls;
    }

    public String getCurrentFloor() {
        return currentFloor;
    }

    public void setCurrentFloor(String currentFloor) {
        this.currentFloor = currentFloor;
    }

    public String getEstateAssortDsp() {
        return estateAssortDsp;
    }

    public void setEstateAssortDsp(String estateAssortDsp) {
        this.estateAssortDsp = estateAssortDsp;
    }

    public String getOfficeStatus() {
        return officeStatus;
    }

    public void setOfficeStatus(String officeStatus) {
        this.officeStatus = officeStatus;
    }

    public String getOfficeLevelDsp() {
        return officeLevelDsp;
    }

    public void setOfficeLevelDsp(String officeLevelDsp) {
        this.officeLevelDsp = officeLevelDsp;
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
