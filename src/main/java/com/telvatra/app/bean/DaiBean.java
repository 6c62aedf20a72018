/*
 * Pairs a name string ywname with an int imgpath. The only constructor requires both, and the
 * setters can change them afterwards.
 */
package com.telvatra.app.bean;

public class DaiBean {
	
	
	private String ywname;
	private int imgpath;
	
	public DaiBean(String ywname, int imgpath) {
		this.ywname = ywname;
		this.imgpath = imgpath;
	}

	public String getYwname() {
		return ywname;
	}
	public void setYwname(String ywname) {
		this.ywname = ywname;
	}
	public int getImgpath() {
		return imgpath;
	}
	public void setImgpath(int imgpath) {
		this.imgpath = imgpath;
	}
	
	

}
