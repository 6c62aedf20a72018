/*
 * Serializable carrier for warehouse summary figures, each held as a String, so callers format or
 * parse numbers themselves. Several figures are split into parts, such as a head and a tail, or a
 * number and a unit suffix. Every part is read and written through plain getters and setters with
 * no checks or conversion.
 */
package com.telvatra.app.bean;

import java.io.Serializable;

/**
 * Serializable is implemented with no explicit serialVersionUID, so the JVM derives one from the
 * class shape; adding, removing or renaming fields changes it and stops older serialized forms
 * from being read.
 */
public class CloundWareHosueCountBean  implements Serializable{
	/**
	 * billCount {    YES  String  票据生成量(数字，例如：123456)}
	 */
	private String billCount;
	/**
	 * billEnd	{YES String  票据生成量(尾数，例如：1)}
	 */
	private String billEnd;
	/**
	 *billHead	{ YES	String	票据生成量(前部分，例如：12345)}
	 */
	private	String billHead;
	/**
	 *depotArea	{ YES	String	面积}
	 */
	private	String depotArea;
	/**
	 *depotEnd	{ YES	String	入库量(尾数，例如：1)}
	 */
	private	String depotEnd;
	/**仓库规模（货物存储量）**/
	private	String depotHead;
	/**
	 *logisticsNum	{ YES	String	物流量(数字，例如：123456)}
	 */
	private	String logisticsNum;
	/**
	 *logisticsStr	{ YES	String	物流量(后缀，例如：吨每小时)}
	 */
	private	String logisticsStr;
	/**
	 *memberNum	{ YES	String	成员数量(数字，例如：123456)}
	 */
	private	String memberNum;
	/**
	 *memberStr	{ YES	String	成员数量(后缀，例如：个)}
	 */
	private	String memberStr;
	/**
	 *throughputCount	{ YES	String	吞吐量(整数)}
	 */
	private	String throughputCount;
	/**
	 *throughputEnd	{ YES	String	吞吐量(小数)}
	 */
	private	String throughputEnd;
	/**
	 *throughputHead	{ YES	String	吞吐量(尾数)}
	 */
	private	String throughputHead;
	/**
	 *totalAmount	{ YES	String	总帐(数字，例如：123456)}
	 */
	private	String totalAmount;
	/**
	 *totalAmountStr	{ YES	String	总帐(后缀，例如：元)}
	 */
	private	String totalAmountStr;

	/**
	 * Nothing in this class links billCount to billHead and billEnd; each part is set on its own,
	 * and the getters return whatever was last set, or null if it was never assigned.
	 */
	public String getBillCount() {
		return billCount;
	}

	public void setBillCount(String billCount) {
		this.billCount = billCount;
	}

	public String getBillEnd() {
		return billEnd;
	}

	public void setBillEnd(String billEnd) {
		this.billEnd = billEnd;
	}

	public String getBillHead() {
		return billHead;
	}

	public void setBillHead(String billHead) {
		this.billHead = billHead;
	}

	public String getDepotArea() {
		return depotArea;
	}

	public void setDepotArea(String depotArea) {
		this.depotArea = depotArea;
	}

	public String getDepotEnd() {
		return depotEnd;
	}

	public void setDepotEnd(String depotEnd) {
		this.depotEnd = depotEnd;
	}

	/**
	 * depotHead holds the storage scale figure per its field note and, like the other split
	 * figures, is stored and returned unchanged.
	 */
	public String getDepotHead() {
		return depotHead;
	}

	public void setDepotHead(String depotHead) {
		this.depotHead = depotHead;
	}

	public String getLogisticsNum() {
		return logisticsNum;
	}

	public void setLogisticsNum(String logisticsNum) {
		this.logisticsNum = logisticsNum;
	}

	public String getLogisticsStr() {
		return logisticsStr;
	}

	public void setLogisticsStr(String logisticsStr) {
		this.logisticsStr = logisticsStr;
	}

	public String getMemberNum() {
		return memberNum;
	}

	public void setMemberNum(String memberNum) {
		this.memberNum = memberNum;
	}

	public String getMemberStr() {
		return memberStr;
	}

	public void setMemberStr(String memberStr) {
		this.memberStr = memberStr;
	}

	/**
	 * The throughput figure is kept as three separate strings; throughputCount, throughputHead and
	 * throughputEnd are never combined or validated here.
	 */
	public String getThroughputCount() {
		return throughputCount;
	}

	public void setThroughputCount(String throughputCount) {
		this.throughputCount = throughputCount;
	}

	public String getThroughputEnd() {
		return throughputEnd;
	}

	public void setThroughputEnd(String throughputEnd) {
		this.throughputEnd = throughputEnd;
	}

	public String getThroughputHead() {
		return throughputHead;
	}

	public void setThroughputHead(String throughputHead) {
		this.throughputHead = throughputHead;
	}

	/**
	 * totalAmount and totalAmountStr follow the number-plus-suffix pattern, such as a figure and a
	 * currency unit, which the reader joins for display.
	 */
	public String getTotalAmount() {
		return totalAmount;
	}

	public void setTotalAmount(String totalAmount) {
		this.totalAmount = totalAmount;
	}

	public String getTotalAmountStr() {
		return totalAmountStr;
	}

	public void setTotalAmountStr(String totalAmountStr) {
		this.totalAmountStr = totalAmountStr;
	}
	
	
	

}
