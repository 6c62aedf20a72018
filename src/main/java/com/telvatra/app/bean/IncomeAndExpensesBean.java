/*
 * Holds one account transaction line as strings: operation type, payment amount, account balance
 * and creation time. None of them is parsed, so sorting by time or summing amounts needs
 * conversion by the caller.
 */
package com.telvatra.app.bean;

public class IncomeAndExpensesBean {

	private String operateTypeStr;
	
	private String payAmountStr;
	
	private String accountBalance;
	
	private String createTimeStr;

	public String getOperateTypeStr() {
		return operateTypeStr;
	}

	public void setOperateTypeStr(String operateTypeStr) {
		this.operateTypeStr = operateTypeStr;
	}

	public String getAccountBalance() {
		return accountBalance;
	}

	public void setAccountBalance(String accountBalance) {
		this.accountBalance = accountBalance;
	}

	public String getCreateTimeStr() {
		return createTimeStr;
	}

	public void setCreateTimeStr(String createTimeStr) {
		this.createTimeStr = createTimeStr;
	}

	public String getPayAmountStr() {
		return payAmountStr;
	}

	public void setPayAmountStr(String payAmountStr) {
		this.payAmountStr = payAmountStr;
	}
	
}
