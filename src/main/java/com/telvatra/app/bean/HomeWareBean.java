/*
 * Flat record for a cloud-warehouse listing: ID, warehouse category name, rental, title, district,
 * area, certification flag, picture path, and a total price with its unit. All fields are Strings
 * set and read through plain accessors.
 */
package com.telvatra.app.bean;

public class HomeWareBean {
    /**云仓储货站ID**/
	private String warehouseId;
	/**仓库种类**/
	private String warehouseCtgyName;
	/**出租**/
	private String rental;
	/**标题**/
	private String title;
	/**地区**/
	private String czoneName;
	/**面积**/
	private String area;
	/**是否认证**/
	private String flagDsp;
	/**图片地址**/
	private String picPath;
	//总价
	private String totalPrice;
	//单位
	private String totalSymbol;

	public String getTotalSymbol() {
		return totalSymbol;
	}

	public void setTotalSymbol(String totalSymbol) {
		this.totalSymbol = totalSymbol;
	}

	public String getWarehouseId() {
		return warehouseId;
	}

	public void setWarehouseId(String warehouseId) {
		this.warehouseId = warehouseId;
	}

	public String getRental() {
		return rental;
	}

	public void setRental(String rental) {
		this.rental = rental;
	}

	public String getWarehouseCtgyName() {
		return warehouseCtgyName;
	}

	public void setWarehouseCtgyName(String warehouseCtgyName) {
		this.warehouseCtgyName = warehouseCtgyName;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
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

	public String getPicPath() {
		return picPath;
	}

	public void setPicPath(String picPath) {
		this.picPath = picPath;
	}

	public String getTotalPrice() {
		return totalPrice;
	}

	public void setTotalPrice(String totalPrice) {
		this.totalPrice = totalPrice;
	}

	/**
	 * flagDsp is a String rather than a boolean, so any check on it compares text values.
	 */
	public String getFlagDsp() {
		return flagDsp;
	}

	public void setFlagDsp(String flagDsp) {
		this.flagDsp = flagDsp;
	}
}
