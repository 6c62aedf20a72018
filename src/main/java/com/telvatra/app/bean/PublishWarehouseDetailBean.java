/*
 * Carries one warehouse record as a plain mutable object: private fields are filled through
 * setters and read back through getters, with no validation or conversion between them. Every
 * value except picUrls is a String, so numeric-looking values such as floorHeight, area or price
 * go in and come out as text, and any parsing falls to the caller. Many attributes come in pairs,
 * a raw field and a companion with the Dsp suffix, and each half is stored on its own. No
 * constructor is declared, so each field stays null until its setter runs.
 */
package com.telvatra.app.bean;

import java.util.List;
import java.util.Map;

//发布仓库预览接口返回的解析bean
public class PublishWarehouseDetailBean {
	private String title;
	private String contact;
	private String mobile;
	/**
	 * Each raw field from documents through hasLiftDoor has a Dsp partner declared right after it.
	 * Setting one never changes the other, so a caller that updates a raw value must also set its
	 * partner if both are read later.
	 */
	private String documents;
	private String documentsDsp;
	private String fireProtectionSystem;
	private String fireProtectionSystemDsp;	
	private String hasTrusteeship;
	private String hasTrusteeshipDsp;
	private String hasOpenAir;
	private String hasOpenAirDsp;	
	private String hasDock;
	private String hasDockDsp;
	private String hasLiftDoor;
	private String hasLiftDoorDsp;
	/**
	 * Heights are kept as text with no unit attached. Comparing them as numbers needs a parse
	 * first, and a null or non-numeric value would make that parse fail.
	 */
	private String doorHeight;
	private String floorHeight;
	private String floorDsp;

	private String distribution;
	private String remark;
	/**
	 * Coordinates are Strings too, so a caller that needs a number must parse them and handle
	 * null.
	 */
	private String xCoordinate;
	private String yCoordinate;
	private String updateTimeStr;
	
	private String flagDsp;
	
	/**
	 * Each picture entry is a string-to-string map; this class fixes neither the keys nor their
	 * number, and the list may be null or empty.
	 */
	private List<Map<String, String>> picUrls;
	
	public String getFlagDsp() {
		return flagDsp;
	}

	public void setFlagDsp(String flagDsp) {
		this.flagDsp = flagDsp;
	}

	public String getUpdateTimeStr() {
		return updateTimeStr;
	}

	public void setUpdateTimeStr(String updateTimeStr) {
		this.updateTimeStr = updateTimeStr;
	}

	/**
	 * The amounts come in two pairs, totalSymbol with totalPrice and symbol with price. Nothing
	 * here links totalPrice to price or checks that a symbol is set when its amount is.
	 */
	private String totalSymbol;
	
	private String totalPrice;
	
	private String symbol;
	
	private String price;
	
		private String operateType;
		
		/**
		 * isFavorite is a String, not a boolean, so getIsFavorite returns text that callers must
		 * compare themselves.
		 */
		private String isFavorite;
	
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



	/**
	 * rental and rentalDsp form another independent raw/Dsp pair, like the has* fields above.
	 */
	private String rental;
	private String rentalDsp;
	
	private String czoneId;
	private String czoneName;
	
	public String getRentalDsp() {
		return rentalDsp;
	}

	public String getIsFavorite() {
		return isFavorite;
	}

	public void setIsFavorite(String isFavorite) {
		this.isFavorite = isFavorite;
	}

	public void setRentalDsp(String rentalDsp) {
		this.rentalDsp = rentalDsp;
	}

	private String warehouseCtgyId;
	private String warehouseCtgyName;
	
	public String getWarehouseCtgyName() {
		return warehouseCtgyName;
	}

	public void setWarehouseCtgyName(String warehouseCtgyName) {
		this.warehouseCtgyName = warehouseCtgyName;
	}

	private String location;
	
	private String area;
	public String getArea() {
		return area;
	}

	public void setArea(String area) {
		this.area = area;
	}

	/**
	 * hasCanopy and hasCanopyDsp follow the same raw/Dsp pattern, though they are declared apart
	 * from the other has* fields.
	 */
	private String hasCanopy;
	private String hasCanopyDsp;
	public String getHasDockDsp() {
		return hasDockDsp;
	}

	public void setHasDockDsp(String hasDockDsp) {
		this.hasDockDsp = hasDockDsp;
	}

	public String getHasLiftDoorDsp() {
		return hasLiftDoorDsp;
	}

	public void setHasLiftDoorDsp(String hasLiftDoorDsp) {
		this.hasLiftDoorDsp = hasLiftDoorDsp;
	}

	public String getHasOpenAirDsp() {
		return hasOpenAirDsp;
	}

	public void setHasOpenAirDsp(String hasOpenAirDsp) {
		this.hasOpenAirDsp = hasOpenAirDsp;
	}

	public String getHasCanopy() {
		return hasCanopy;
	}

	public void setHasCanopy(String hasCanopy) {
		this.hasCanopy = hasCanopy;
	}

	public String getHasCanopyDsp() {
		return hasCanopyDsp;
	}

	public void setHasCanopyDsp(String hasCanopyDsp) {
		this.hasCanopyDsp = hasCanopyDsp;
	}

	public String getHasTrusteeshipDsp() {
		return hasTrusteeshipDsp;
	}

	public void setHasTrusteeshipDsp(String hasTrusteeshipDsp) {
		this.hasTrusteeshipDsp = hasTrusteeshipDsp;
	}

	public String getFireProtectionSystemDsp() {
		return fireProtectionSystemDsp;
	}

	public void setFireProtectionSystemDsp(String fireProtectionSystemDsp) {
		this.fireProtectionSystemDsp = fireProtectionSystemDsp;
	}

	public String getDocumentsDsp() {
		return documentsDsp;
	}

	public void setDocumentsDsp(String documentsDsp) {
		this.documentsDsp = documentsDsp;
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

	public String getWarehouseCtgyId() {
		return warehouseCtgyId;
	}

	public void setWarehouseCtgyId(String warehouseCtgyId) {
		this.warehouseCtgyId = warehouseCtgyId;
	}

	public String getLocation() {
		return location;
	}

	public void setLocation(String location) {
		this.location = location;
	}

	
	
	/**
	 * These accessor names keep the field's lowercase second letter, getxCoordinate rather than
	 * getXCoordinate. Tools that derive property names from accessors read these exact names, so
	 * renaming them changes the derived property.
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

	/**
	 * This getter reads a field declared further down the class. Java allows that, because field
	 * position does not limit access from methods.
	 */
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

	public String getFloorHeight() {
		return floorHeight;
	}

	public void setFloorHeight(String floorHeight) {
		this.floorHeight = floorHeight;
	}

	public String getDoorHeight() {
		return doorHeight;
	}

	public void setDoorHeight(String doorHeight) {
		this.doorHeight = doorHeight;
	}

	/**
	 * Sale and rent amounts each have a unit field beside them, while transferAmount has none.
	 */
	private String saleAmount;
	private String saleUnit;
	private String rentAmount;
	private String rentUnit;
	private String transferAmount;
	
	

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

	public String getHasDock() {
		return hasDock;
	}

	public void setHasDock(String hasDock) {
		this.hasDock = hasDock;
	}

	public String getHasLiftDoor() {
		return hasLiftDoor;
	}

	public void setHasLiftDoor(String hasLiftDoor) {
		this.hasLiftDoor = hasLiftDoor;
	}

	public String getHasOpenAir() {
		return hasOpenAir;
	}

	public void setHasOpenAir(String hasOpenAir) {
		this.hasOpenAir = hasOpenAir;
	}

	public String getHasTrusteeship() {
		return hasTrusteeship;
	}

	public void setHasTrusteeship(String hasTrusteeship) {
		this.hasTrusteeship = hasTrusteeship;
	}

	public String getDistribution() {
		return distribution;
	}

	public void setDistribution(String distribution) {
		this.distribution = distribution;
	}

	public String getFireProtectionSystem() {
		return fireProtectionSystem;
	}

	public void setFireProtectionSystem(String fireProtectionSystem) {
		this.fireProtectionSystem = fireProtectionSystem;
	}

	public String getDocuments() {
		return documents;
	}

	public void setDocuments(String documents) {
		this.documents = documents;
	}

	public String getRemark() {
		return remark;
	}

	public void setRemark(String remark) {
		this.remark = remark;
	}





	public List<Map<String, String>> getPicUrls() {
		return picUrls;
	}

	/**
	 * The list reference is stored as given. Later changes the caller makes to that list show
	 * through getPicUrls, and the same holds in reverse.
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
