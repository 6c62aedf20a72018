/*
 * Data holder for a bank card binding: account holder name, account number and type, and bank name
 * with province, city, branch and sub-branch. It also holds the bound mobile, customer type, fund
 * account, ucenterId, id card number, signed name and card type. Every field is a String with a
 * bare getter and setter, so nothing here formats, trims or validates a value, and each stays null
 * until set. toString renders them as one bracketed line.
 */
package com.telvatra.app.bean;

/**
 * 银行卡bean
 */

public class BankCardBindBean {
    private String accountName;
    private String bankAccountNumber;
    private String bankAccountType;
    private String bankBindId;
    private String bankCity;
    private String bankName;
    private String bankProvince;
    private String bindMobile;
    /**
     * branchBank and subBranch are separate fields, and so are bankAccountType and bankCardType;
     * each accessor touches only its own field.
     */
    private String branchBank;
    private String customerType;
    private String fundAccount;
    private String ucenterId;
    private String idCard;
    private String signedName;
    private String subBranch;
    private String bankCardType;

    public String getAccountName() {
        return accountName;
    }

    public void setAccountName(String accountName) {
        this.accountName = accountName;
    }

    public String getBankAccountNumber() {
        return bankAccountNumber;
    }

    public void setBankAccountNumber(String bankAccountNumber) {
        this.bankAccountNumber = bankAccountNumber;
    }

    public String getBankAccountType() {
        return bankAccountType;
    }

    public void setBankAccountType(String bankAccountType) {
        this.bankAccountType = bankAccountType;
    }

    public String getBankCity() {
        return bankCity;
    }

    public void setBankCity(String bankCity) {
        this.bankCity = bankCity;
    }

    public String getBankName() {
        return bankName;
    }

    public void setBankName(String bankName) {
        this.bankName = bankName;
    }

    public String getBankProvince() {
        return bankProvince;
    }

    public void setBankProvince(String bankProvince) {
        this.bankProvince = bankProvince;
    }

    public String getBindMobile() {
        return bindMobile;
    }

    public void setBindMobile(String bindMobile) {
        this.bindMobile = bindMobile;
    }

    public String getBranchBank() {
        return branchBank;
    }

    public void setBranchBank(String branchBank) {
        this.branchBank = branchBank;
    }

    public String getCustomerType() {
        return customerType;
    }

    public void setCustomerType(String customerType) {
        this.customerType = customerType;
    }

    public String getFundAccount() {
        return fundAccount;
    }

    public void setFundAccount(String fundAccount) {
        this.fundAccount = fundAccount;
    }

    public String getUcenterId() {
        return ucenterId;
    }

    public void setUcenterId(String ucenterId) {
        this.ucenterId = ucenterId;
    }

    public String getIdCard() {
        return idCard;
    }

    public void setIdCard(String idCard) {
        this.idCard = idCard;
    }

    public String getSignedName() {
        return signedName;
    }

    public void setSignedName(String signedName) {
        this.signedName = signedName;
    }

    public String getSubBranch() {
        return subBranch;
    }

    public void setSubBranch(String subBranch) {
        this.subBranch = subBranch;
    }

    public String getBankCardType() {
        return bankCardType;
    }

    public void setBankCardType(String bankCardType) {
        this.bankCardType = bankCardType;
    }

    /**
     * Lists fifteen fields in declaration order inside "BankCardBindBean [...]", skipping
     * bankBindId; null fields print as the word null. With only bankName set, the text begins
     * "BankCardBindBean [accountName=null, bankAccountNumber=null,". The output includes account
     * and id card numbers exactly as stored.
     */
    @Override
	public String toString() {
		// Values are appended unquoted, so a null field shows as the word null while an empty
		// string shows nothing after the equals sign.
		return "BankCardBindBean [accountName=" + accountName +
                ", bankAccountNumber=" + bankAccountNumber +
                ", bankAccountType=" + bankAccountType +
                ", bankCity=" + bankCity +
                ", bankName=" + bankName +
                ", bankProvince=" + bankProvince +
                ", bindMobile=" + bindMobile +
                ", branchBank=" + branchBank +
                ", customerType=" + customerType +
                ", fundAccount=" + fundAccount +
                ", ucenterId=" + ucenterId+
                ", idCard=" + idCard+
                ", signedName=" + signedName+
                ", subBranch=" + subBranch+
                ", bankCardType=" + bankCardType+
                "]";
	}
}
