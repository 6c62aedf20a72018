package com.telvatra.app.bean;

public class CouponResult {
	public static class CouponBean {
	}
}
