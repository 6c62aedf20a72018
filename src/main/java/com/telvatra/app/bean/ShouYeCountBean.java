/*
 * Holds three counters, logisticsNum, totalAmount and memberNum, as Strings. Any arithmetic on
 * them needs a parse first, and each is null until set.
 */
package com.telvatra.app.bean;

public class ShouYeCountBean {
	private String logisticsNum;
	private String totalAmount;
	private String memberNum;
	
	public String getLogisticsNum() {
		return logisticsNum;
	}
	public void setLogisticsNum(String logisticsNum) {
		this.logisticsNum = logisticsNum;
	}
	public String getTotalAmount() {
		return totalAmount;
	}
	public void setTotalAmount(String totalAmount) {
		this.totalAmount = totalAmount;
	}
	public String getMemberNum() {
		return memberNum;
	}
	public void setMemberNum(String memberNum) {
		this.memberNum = memberNum;
	}
	
	
	
}
