/*
 * Holds one row of share-reward detail (a name, a phone number and an amount) as plain strings
 * that the accessors set and return unchanged, with no validation or formatting.
 */
package com.telvatra.app.bean;

/**
 * description ：分享奖励明细
 */

public class ShareDetailBean {
    private String name;
    private String tel;
    private String money;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getTel() {
        return tel;
    }

    public void setTel(String tel) {
        this.tel = tel;
    }

    public String getMoney() {
        return money;
    }

    public void setMoney(String money) {
        this.money = money;
    }
}
