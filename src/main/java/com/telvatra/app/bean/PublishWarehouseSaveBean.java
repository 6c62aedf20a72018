/*
 * Holds the two strings read from a publish-warehouse reply, verificationCode and warehouseId;
 * both stay null until their setters run.
 */
package com.telvatra.app.bean;

//发布仓库接口返回的解析bean
public class PublishWarehouseSaveBean {

	//成功返回信息
	//验证码
	private String verificationCode;
	
	//发布仓库编号
	private String warehouseId;

	public String getVerificationCode() {
		return verificationCode;
	}

	public void setVerificationCode(String verificationCode) {
		this.verificationCode = verificationCode;
	}

	public String getWarehouseId() {
		return warehouseId;
	}

	public void setWarehouseId(String warehouseId) {
		this.warehouseId = warehouseId;
	}
	
	
}
