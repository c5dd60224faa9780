/*
 * Mutable holder for an upcoming repayment on one loan: the date, the principal and interest due,
 * and a pending count.
 */
package com.norrerio.beans;

public class BackPlan {

	private int loanId;
	private String receivablesTime;//即将回款日期
	private double principal;
	private double interest;
	private int receivedCount;//待收

	public int getLoanId() {
		return loanId;
	}

	public void setLoanId(int loanId) {
		this.loanId = loanId;
	}

	public String getReceivablesTime() {
		return receivablesTime;
	}
	public void setReceivablesTime(String receivablesTime) {
		this.receivablesTime = receivablesTime;
	}
	/**
	 * The getzPrincipal/setzPrincipal pair here, and getzInterest/setzInterest below, read and
	 * write the principal and interest fields, so any code using the accessors must use these
	 * names.
	 */
	public double getzPrincipal() {
		return principal;
	}
	public void setzPrincipal(double principal) {
		this.principal = principal;
	}
	public double getzInterest() {
		return interest;
	}
	public void setzInterest(double interest) {
		this.interest = interest;
	}
	public int getReceivedCount() {
		return receivedCount;
	}
	public void setReceivedCount(int receivedCount) {
		this.receivedCount = receivedCount;
	}
}
