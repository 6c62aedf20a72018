package com.tallevo.enums;

/**
 * Pay gateways, compared by value with PayGateway.PayGatewayBean.gatewayCode.
 */
public enum PayGatewayType {

	// Values chosen as the server's gatewayCode strings (the stub server answers with the same).
	ALIPAY("ALIPAY"), // 支付宝
	WECATPAY("WECHATPAY"); // 微信支付
	private String value;

	PayGatewayType(String value) {
		this.value = value;
	}

	public String getValue() {
		return value;
	}

}
