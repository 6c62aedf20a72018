/*
 * Flat record of a house listing: stay ID, rental, flagDsp, title, district, area, picture path,
 * and a total price with its unit. All fields are plain strings passed through getters and setters
 * without formatting or parsing.
 */
package com.telvatra.app.bean;

public class HomeHouseBean {
	private String stayId;
	private String rental;
	private String flagDsp;
	/**标题**/
	private String title;
	/**地区**/
	private String czoneName;
	/**面积**/
	private String area;
	/**图片地址**/
	private String picPath;
	//总价
	private String totalPrice;
	//单位
	private String totalSymbol;

	public String getStayId() {
		return stayId;
	}

	public void setStayId(String stayId) {
		this.stayId = stayId;
	}

	public String getRental() {
		return rental;
	}

	public void setRental(String rental) {
		this.rental = rental;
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

	/**
	 * totalPrice holds only the figure and totalSymbol the unit; they are stored apart, so whoever
	 * displays the price joins them.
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
