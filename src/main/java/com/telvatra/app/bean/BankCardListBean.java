/*
 * One bound bank card: its binding id, bank name and account number, all strings set by Gson. The
 * account number is kept exactly as received; nothing here masks or formats it.
 */
package com.telvatra.app.bean;

/**
 * description ：已绑定银行卡
 */

public class BankCardListBean {
    private String bankBindId;
    private String bankName;
    private String bankAccountNumber;

    public String getBankBindId() {
        return bankBindId;
    }

    public void setBankBindId(String bankBindId) {
        this.bankBindId = bankBindId;
    }

    public String getBankName() {
        return bankName;
    }

    public void setBankName(String bankName) {
        this.bankName = bankName;
    }

    public String getBankAccountNumber() {
        return bankAccountNumber;
    }

    public void setBankAccountNumber(String bankAccountNumber) {
        this.bankAccountNumber = bankAccountNumber;
    }
}
