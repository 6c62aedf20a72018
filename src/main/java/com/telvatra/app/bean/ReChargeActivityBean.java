/*
 * Holds a pair of amounts, amountFull and amountRebate, as text behind plain getters and setters.
 */
package com.telvatra.app.bean;

public class ReChargeActivityBean {
	private String amountFull;
	private String amountRebate;
	public String getAmountFull() {
		return amountFull;
	}
	public void setAmountFull(String amountFull) {
		this.amountFull = amountFull;
	}
	public String getAmountRebate() {
		return amountRebate;
	}
	public void setAmountRebate(String amountRebate) {
		this.amountRebate = amountRebate;
	}
	@Override
	public String toString() {
		return "ReChargeActivityBean [amountFull=" + amountFull
				+ ", amountRebate=" + amountRebate + "]";
	}
	
}
