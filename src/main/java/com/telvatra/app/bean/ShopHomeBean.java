/*
 * Holds one shop listing's display fields as Strings, filled by setters and read by getters, with
 * toString as the only method beyond the accessors. Fields are declared in several places through
 * the class, which Java permits because field order does not affect access from methods. No
 * constructor is declared, so each field stays null until set.
 */
package com.telvatra.app.bean;

//商铺信息的解析bean
public class ShopHomeBean {
	private String picPath;
	private String czoneId;

	private String title;
	private String level;
	private String area;
	private String price;
	private String updateTime;
	/**
	 * shopId is kept as text, so comparing two ids means using equals rather than numeric
	 * comparison.
	 */
	private String shopId;//商铺id号(商铺编号)
	/**
	 * isTop is a String, not a boolean, so a caller reading it must compare the text itself.
	 */
	private String isTop;
	
	
	/**
	 * czoneIdName and czoneName are separate fields beside czoneId. Setting any one of the three
	 * leaves the others as they were.
	 */
	public String getCzoneIdName() {
		return czoneIdName;
	}

	public void setCzoneIdName(String czoneIdName) {
		this.czoneIdName = czoneIdName;
	}

	public String getCzoneName() {
		return czoneName;
	}

	public void setCzoneName(String czoneName) {
		this.czoneName = czoneName;
	}

	public String getFlagDsp() {
		return flagDsp;
	}

	public void setFlagDsp(String flagDsp) {
		this.flagDsp = flagDsp;
	}

	private String czoneIdName;
	private String czoneName;
	private String flagDsp;
	
	
	public String getIsTop() {
		return isTop;
	}

	public void setIsTop(String isTop) {
		this.isTop = isTop;
	}

	public String getTotalSymbol() {
		return totalSymbol;
	}

	public void setTotalSymbol(String totalSymbol) {
		this.totalSymbol = totalSymbol;
	}

	private String homePageUrl;
	private String homePageTitle;
	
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

	public String getPicPath() {
		return picPath;
	}

	public void setPicPath(String picPath) {
		this.picPath = picPath;
	}

	public String getCzoneId() {
		return czoneId;
	}

	public void setCzoneId(String czoneId) {
		this.czoneId = czoneId;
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

	public String getUpdateTime() {
		return updateTime;
	}

	public void setUpdateTime(String updateTime) {
		this.updateTime = updateTime;
	}
	
	
	
	public String getShopId() {
		return shopId;
	}

	public void setShopId(String shopId) {
		this.shopId = shopId;
	}

	
	public String getRental() {
		return rental;
	} 

	public void setRental(String rental) {
		this.rental = rental;
	}

	public String getShopCtgyName() {
		return shopCtgyName;
	}

	public void setShopCtgyName(String shopCtgyName) {
		this.shopCtgyName = shopCtgyName;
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

	private String rental;
	private String shopCtgyName;
	
	/**
	 * symbol and totalPrice are stored independently of price and totalSymbol; nothing here keeps
	 * the pairs consistent.
	 */
	private String symbol;
	private String totalPrice;
	private String totalSymbol;
	
	

	@Override
	public String toString() {
		// The output covers most fields but leaves out czoneIdName, czoneName, flagDsp and
		// totalSymbol. Two beans that differ only in those four print the same text, and any new
		// field appears here only if it is added by hand.
		return "ShopHomeBean [picPath=" + picPath + ", czoneId=" + czoneId
				+ ", title=" + title + ", level=" + level + ", area=" + area
				+ ", price=" + price + ", updateTime=" + updateTime
				+ ", shopId=" + shopId + ", rental=" + rental
				+ ", shopCtgyName=" + shopCtgyName + ", homePageTitle="
				+ homePageTitle + ", homePageUrl=" + homePageUrl + ", isTop="
				+ isTop + ", symbol=" + symbol + ", totalPrice=" + totalPrice
				+ "]";
	}
	 
}
