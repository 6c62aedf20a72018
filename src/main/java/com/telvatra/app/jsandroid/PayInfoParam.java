/*
 * Holds the recharge phone number and amount that Gson fills from page JSON and later writes back
 * as order form fields.
 */
package com.telvatra.app.jsandroid;

/**
 * JSPayParam 的 parameter（网页支付参数）：话费充值页传来的充值号码和面额，原样作为下单支付参数的表单字段。
 */
public class PayInfoParam {

    private String phone;

    private String amount;

    public String getPhone() {
        return phone;
    }
}
