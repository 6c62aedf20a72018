/*
 * Holds bankCardNum, couponNum and residualAmount, all as Strings. Nothing here parses or checks
 * them, so callers must handle null, empty or non-numeric text before doing arithmetic.
 */
package com.telvatra.app.bean;

public class MyWalletBean {
    private String bankCardNum;
    private String couponNum;
    private String residualAmount;

    public String getBankCardNum() {
        return bankCardNum;
    }

    public void setBankCardNum(String bankCardNum) {
        this.bankCardNum = bankCardNum;
    }

    public String getCouponNum() {
        return couponNum;
    }

    public void setCouponNum(String couponNum) {
        this.couponNum = couponNum;
    }

    public String getResidualAmount() {
        return residualAmount;
    }

    public void setResidualAmount(String residualAmount) {
        this.residualAmount = residualAmount;
    }
}
