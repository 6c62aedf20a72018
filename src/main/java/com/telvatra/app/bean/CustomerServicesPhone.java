/*
 * Carries a single customer service telephone number string, unvalidated.
 */
package com.telvatra.app.bean;

public class CustomerServicesPhone {
	private String telNo;

	public String getTelNo() {
		return telNo;
	}

	public void setTelNo(String telNo) {
		this.telNo = telNo;
	}
	
}
