/*
 * Holds one contact's name and mobile number as mutable strings; the no-argument constructor
 * leaves both null.
 */
package com.telvatra.app.view;

/**
 * 通讯录一项：姓名与手机号。
 */
public class IndexEntity {

	private String name;
	private String mobile;

	public IndexEntity() {
	}

	public IndexEntity(String name, String mobile) {
		this.name = name;
		this.mobile = mobile;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getMobile() {
		return mobile;
	}

	public void setMobile(String mobile) {
		this.mobile = mobile;
	}
}
