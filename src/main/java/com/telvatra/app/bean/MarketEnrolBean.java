/*
 * Holds one market enrollment row as strings: market name, picture, district, creation time, and a
 * status text in marketNameDsp. Fields are plain and unchecked, and createTime is returned as set,
 * so ordering by date needs parsing by the reader.
 */
package com.telvatra.app.bean;

public class MarketEnrolBean {

	private String marketName, marketPic;
	private String czoneName;
	private String createTime;
	private String marketNameDsp;//市场状态

	public String getMarketName() {
		return marketName;
	}

	public void setMarketName(String marketName) {
		this.marketName = marketName;
	}

	public String getCzoneName() {
		return czoneName;
	}

	public void setCzoneName(String czoneName) {
		this.czoneName = czoneName;
	}

	public String getCreateTime() {
		return createTime;
	}

	public void setCreateTime(String createTime) {
		this.createTime = createTime;
	}

	public String getMarketPic() {
		return marketPic;
	}

	public void setMarketPic(String marketPic) {
		this.marketPic = marketPic;
	}
	public String getMarketNameDsp() {
		return marketNameDsp;
	}

	public void setMarketNameDsp(String marketNameDsp) {
		this.marketNameDsp = marketNameDsp;
	}
	
	
	
}
