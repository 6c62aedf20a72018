/*
 * Pairs a label mFouncname with an int mFouncresou. The single constructor takes both, and the
 * accessors keep the m prefix in their names, as in getmFouncname.
 */
package com.telvatra.app.bean;

public class FounctionBean {
	
	private String mFouncname;
	private int mFouncresou;
	
	
	public FounctionBean(String mFouncname,int mFouncresou) {
		this.mFouncname=mFouncname;
		this.mFouncresou=mFouncresou;
	}
	public String getmFouncname() {
		return mFouncname;
	}
	public void setmFouncname(String mFouncname) {
		this.mFouncname = mFouncname;
	}
	public int getmFouncresou() {
		return mFouncresou;
	}
	public void setmFouncresou(int mFouncresou) {
		this.mFouncresou = mFouncresou;
	}
	
}
