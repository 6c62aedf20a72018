/*
 * Navigation entry holding an image name plus either an int resource (mFouncresou) or an image
 * path string, depending on the constructor used. The field the chosen constructor skips keeps its
 * default, 0 or null. showOrder is set only through its setter.
 */
package com.telvatra.app.bean;

public class HomeNavigatBean {

	private String imageName;//图片名

	private String imagePath;//图片路径
	/**图片名称路径**/
	public String getImagePath() {
		return imagePath;
	}

	public void setImagePath(String imagePath) {
		this.imagePath = imagePath;
	}

	private String showOrder;//展示顺序
	private int mFouncresou;


	/**
	 * Leaves imagePath null, so a reader must check which of the two image sources was filled.
	 */
	public HomeNavigatBean(String imageName,int mFouncresou) {
		this.imageName = imageName;
		this.mFouncresou = mFouncresou;
	}
	
	public HomeNavigatBean(String imageName, String imagePath) {
		super();
		this.imageName = imageName;
		this.imagePath = imagePath;
	}

	public int getmFouncresou() {
		return mFouncresou;
	}
	public void setmFouncresou(int mFouncresou) {
		this.mFouncresou = mFouncresou;
	}
	public String getImageName() {
		return imageName;
	}
	public void setImageName(String imageName) {
		this.imageName = imageName;
	}

	public String getShowOrder() {
		return showOrder;
	}

	public void setShowOrder(String showOrder) {
		this.showOrder = showOrder;
	}
}
