/*
 * Contact record that adds a head-photo string to IndexEntity; the two-argument constructor passes
 * name and mobile up to IndexEntity's constructor.
 */
package com.telvatra.app.bean;

import com.telvatra.app.view.IndexEntity;

public class ContactEntity extends IndexEntity {
	
	//联系人头像
	private String headPhoto;

	public ContactEntity() {
	}

	public ContactEntity(String name, String mobile) {
		super(name, mobile);
	}

	public String getHeadPhoto() {
		return headPhoto;
	}

	public void setHeadPhoto(String headPhoto) {
		this.headPhoto = headPhoto;
	}

}
