/*
 * Holds one warehouse search result as Strings behind getters and setters, with no logic between
 * them. Fields are spread among the methods rather than grouped, which Java allows since
 * declaration order does not limit method access. The field list in the block comment below covers
 * only part of the fields: it leaves out level, is_top, updateTime, symbol, totalPrice, flagDsp,
 * warehouseCtgyName, homePageTitle and homePageUrl. No constructor is declared, so every field
 * starts as null.
 */
package com.telvatra.app.bean;

//仓库搜索返回的解析bean
public class WarehouseBean {
	private String title;
	private String level;
	private String area;
	private String price;
	/**
	 * is_top keeps its underscore in getIs_top and setIs_top, unlike isTop in ShopHomeBean, so
	 * code that reads both beans must use both spellings.
	 */
	private String is_top;
	
//	warehouseId：仓库编号 
//
//	picPath:仓库图片相对路径
//
//	title  :仓库标题；
//
//	czoneId:所在区域Id；
//
//	czoneName:所在区域的名字
//
//	location：所在地；
//
//	area：面积；
//
//	rental:租金；
//
//	rentCondition：租赁条件；
//
//	floorHeight:楼层高度；
//
//	price：价格；
//
//	totalSymbol：总价符号；

	
	
	 
	public String getWarehouseCtgyName() {
		return warehouseCtgyName;
	}

	public void setWarehouseCtgyName(String warehouseCtgyName) {
		this.warehouseCtgyName = warehouseCtgyName;
	}

	/**
	 * Only the category name is held here; unlike PublishWarehouseDetailBean, there is no
	 * warehouseCtgyId field beside it.
	 */
	private String warehouseCtgyName;
	public String getFlagDsp() {
		return flagDsp;
	}

	public void setFlagDsp(String flagDsp) {
		this.flagDsp = flagDsp;
	}

	private String flagDsp;
	
	public String getCzoneName() {
		return czoneName;
	}

	public void setCzoneName(String czoneName) {
		this.czoneName = czoneName;
	}

	private String czoneName;
	
	public String getTotalSymbol() {
		return totalSymbol;
	}

	public void setTotalSymbol(String totalSymbol) {
		this.totalSymbol = totalSymbol;
	}

	public String getHomePageUrl() {
		return homePageUrl;
	}

	public void setHomePageUrl(String homePageUrl) {
		this.homePageUrl = homePageUrl;
	}

	public String getHomePageTitle() {
		return homePageTitle;
	}

	public void setHomePageTitle(String homePageTitle) {
		this.homePageTitle = homePageTitle;
	}

	private String totalSymbol;
	
	private String homePageTitle;
	private String homePageUrl;
	
	public String getCzoneId() {
		return czoneId;
	}

	public void setCzoneId(String czoneId) {
		this.czoneId = czoneId;
	}

	private String czoneId;
	
	public String getLocation() {
		return location;
	}

	public void setLocation(String location) {
		this.location = location;
	}

	private String location;
	
	public String getUpdateTime() {
		return updateTime;
	}

	public void setUpdateTime(String updateTime) {
		this.updateTime = updateTime;
	}

	private String updateTime;
	
	public String getFloorHeight() {
		return floorHeight;
	}

	public void setFloorHeight(String floorHeight) {
		this.floorHeight = floorHeight;
	}

	private String floorHeight;
	
	/**
	 * warehouseId is a String, the same type PublishWarehouseSaveBean uses for its warehouseId, so
	 * the two can be compared with equals without conversion.
	 */
	public String getWarehouseId() {
		return warehouseId;
	}

	public void setWarehouseId(String warehouseId) {
		this.warehouseId = warehouseId;
	}

	private String warehouseId;
	private String rental;// 租金；
	private String picPath;
	
	public String getRental() {
		return rental;
	}

	public void setRental(String rental) {
		this.rental = rental;
	}

	public String getPicPath() {
		return picPath;
	}

	public void setPicPath(String picPath) {
		this.picPath = picPath;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getLevel() {
		return level;
	}

	public void setLevel(String level) {
		this.level = level;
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

	public String getIs_top() {
		return is_top;
	}

	public void setIs_top(String is_top) {
		this.is_top = is_top;
	}

	/**
	 * symbol pairs with price and totalSymbol with totalPrice, yet each is set on its own and may
	 * be null while its amount is present.
	 */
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

	private String symbol;
	private String totalPrice;
	
	//租赁条件
	private String rentCondition;

	/**
	 * rentCondition is free text with no Dsp companion, unlike the paired fields in
	 * PublishWarehouseDetailBean.
	 */
	public String getRentCondition() {
		return rentCondition;
	}

	public void setRentCondition(String rentCondition) {
		this.rentCondition = rentCondition;
	}

	
}
