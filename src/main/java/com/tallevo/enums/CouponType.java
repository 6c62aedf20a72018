package com.tallevo.enums;

/**
 * Coupon kinds, compared by value with CouponBean.couponType.
 */
public enum CouponType {

	// Values chosen as the server's couponType codes: "1" cash, "2" discount (the stub server answers with the same).
	COUPON_CASH("1"), // 现金券
	COUPON_DISCOUNT("2"); // 折扣券
	private String value;

	CouponType(String value) {
		this.value = value;
	}

	public String getValue() {
		return value;
	}

}
