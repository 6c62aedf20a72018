/*
 * Flat record for an office listing: ID, title, short title, rental, flagDsp and a separate
 * status, district, grade name, category name, area, picture path, and a total price with its
 * unit. Every field is a String passed through unchanged, so numeric values such as area or price
 * are never parsed here.
 */
package com.telvatra.app.bean;

public class HomeOfficeBean {
	//写字楼货站Id
	private String officeId;
	/**标题**/
	private String title;
	/**出租**/
	private String rental;
	/**状态**/
	private String flagDsp;
	//标题简写
	private String officeShortTitle;
	/**
	 * officeShortTitle is a separate field from title; nothing here derives one from the other.
	 */
	public String getOfficeShortTitle() {
		return officeShortTitle;
	}

	public void setOfficeShortTitle(String officeShortTitle) {
		this.officeShortTitle = officeShortTitle;
	}
	/**地区**/
	private String czoneName;
	/**级别**/
	private String officeLevelName;
	/**面积**/
	private String area;
	/**图片地址**/
	private String picPath;
	/**写字楼种类**/
	private String officeCtgyName;
	//总价
	private String totalPrice;
	//单位
	private String totalSymbol;
	//状态
	private String officeStatus;
	/**
	 * officeStatus sits beside flagDsp; the two are independent strings, and neither is computed
	 * from the other.
	 */
	public String getOfficeStatus() {
		return officeStatus;
	}

	public void setOfficeStatus(String officeStatus) {
		this.officeStatus = officeStatus;
	}

	public String getCzoneName() {
		return czoneName;
	}

	public void setCzoneName(String czoneName) {
		this.czoneName = czoneName;
	}

	public String getRental() {
		return rental;
	}

	public void setRental(String rental) {
		this.rental = rental;
	}

	public String getOfficeId() {
		return officeId;
	}

	public void setOfficeId(String officeId) {
		this.officeId = officeId;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getOfficeCtgyName() {
		return officeCtgyName;
	}

	public void setOfficeCtgyName(String officeCtgyName) {
		this.officeCtgyName = officeCtgyName;
	}


	public String getOfficeLevelName() {
		return officeLevelName;
	}

	public void setOfficeLevelName(String officeLevelName) {
		this.officeLevelName = officeLevelName;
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

	/**
	 * totalPrice holds only the figure and totalSymbol only the unit; a reader joins them, for
	 * example a price string followed by its unit string.
	 */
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

}
