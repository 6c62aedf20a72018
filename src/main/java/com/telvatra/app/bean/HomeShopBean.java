/*
 * Flat record for a shop listing: ID, rental, shop category name, title, district, flagDsp, area,
 * picture path, total price and its unit. All of these are kept as Strings with no conversion.
 */
package com.telvatra.app.bean;

public class HomeShopBean {
	//商铺货站Id
	private String shopId;
	/**出租**/
	private String rental;
	/**商铺种类**/
	private String shopCtgyName;
	/**标题**/
	private String title;
	/**地区**/
	private String czoneName;
	private String flagDsp;
	/**面积**/
	private String area;
	/**图片地址**/
	private String picPath;
	//总价
	private String totalPrice;
	//单位
	private String totalSymbol;

	public String getTotalSymbol() {
		return totalSymbol;
	}

	/**
	 * The parameter is named totalSymbo, so the unqualified assignment reaches the field. If the
	 * parameter were renamed to totalSymbol, this assignment would need this., or the field would
	 * stay unchanged.
	 */
	public void setTotalSymbol(String totalSymbo) {
		totalSymbol = totalSymbo;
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

	public String getFlagDsp() {
		return flagDsp;
	}

	public void setFlagDsp(String flagDsp) {
		this.flagDsp = flagDsp;
	}
}
