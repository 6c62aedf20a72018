/*
 * Holds one feature entry: a feature ID and its value, which per the field note may carry several
 * values joined by commas. It can be built empty or with both fields at once.
 */
package com.telvatra.app.bean;

public class CloudWareHouseFlag {

	/**
	 *flagId {	YES	String	特征ID }
	 */
	private String flagId;
	/**
	 *flagValue	{ NO	String	特征值（多个值以逗号分割） }
	 */
	private String flagValue;
	
	public CloudWareHouseFlag() {
	}

	public CloudWareHouseFlag(String flagId,String flagValue) {
		this.flagId = flagId;
		this.flagValue = flagValue;
	}
	public String getFlagId() {
		return flagId;
	}
	public void setFlagId(String flagId) {
		this.flagId = flagId;
	}
	public String getFlagValue() {
		return flagValue;
	}
	public void setFlagValue(String flagValue) {
		this.flagValue = flagValue;
	}
	

}
