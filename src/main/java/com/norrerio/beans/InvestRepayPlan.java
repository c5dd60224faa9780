/*
 * Mutable entry for one period of an investment's repayment plan: expected and actual repay times,
 * period number and recovery status as text, principal, interest, penalty and overdue amounts as
 * doubles, plus the related LoanObject. The accessors only store and return fields; no totals are
 * derived here.
 */
package com.norrerio.beans;

/**
 * 投资详情 - 还款计划
 *
 */
public class InvestRepayPlan {

	private int loanId;
	private String expectRepayTime;
	/**
	 * periodNo and recoveryStatus are text, so ordering by period or testing a status works on
	 * string values.
	 */
	private String periodNo;
	private String recoveryStatus;
	private double principal;
	private double interest;
	private double penalty;
	/**
	 * overdueAmount is read and written through getWeiyuejin and setWeiyuejin, not through
	 * accessors named after the field.
	 */
	private double overdueAmount;
	private String realRepayTimeString;
	/**
	 * The setter keeps the given reference, not a copy, so later changes to that object show
	 * through this entry.
	 */
	private LoanObject loanObject;
	private double expectRepayPenalty;
	private double rewardInterest;
	/**
	 * This is a boxed Double, unlike the other amounts, so it is null until set, and unboxing it
	 * into a double throws NullPointerException.
	 */
	private Double rewardInterestPaper;//代金卷沉积金额
	
	public int getLoanId() {
		return loanId;
	}
	public void setLoanId(int loanId) {
		this.loanId = loanId;
	}
	public String getExpectRepayTime() {
		return expectRepayTime;
	}
	public void setExpectRepayTime(String expectRepayTime) {
		this.expectRepayTime = expectRepayTime;
	}
	public String getPeriodNo() {
		return periodNo;
	}
	public void setPeriodNo(String periodNo) {
		this.periodNo = periodNo;
	}
	public String getRecoveryStatus() {
		return recoveryStatus;
	}
	public void setRecoveryStatus(String recoveryStatus) {
		this.recoveryStatus = recoveryStatus;
	}
	public double getPrincipal() {
		return principal;
	}
	public void setPrincipal(double principal) {
		this.principal = principal;
	}
	public double getInterest() {
		return interest;
	}
	public void setInterest(double interest) {
		this.interest = interest;
	}
	public double getPenalty() {
		return penalty;
	}
	public void setPenalty(double penalty) {
		this.penalty = penalty;
	}
	public double getWeiyuejin() {
		return overdueAmount;
	}
	public void setWeiyuejin(double overdueAmount) {
		this.overdueAmount = overdueAmount;
	}
	public String getRealRepayTimeString() {
		return realRepayTimeString;
	}
	public void setRealRepayTimeString(String realRepayTimeString) {
		this.realRepayTimeString = realRepayTimeString;
	}
	public LoanObject getLoanObject() {
		return loanObject;
	}
	public void setLoanObject(LoanObject loanObject) {
		this.loanObject = loanObject;
	}
	public double getExpectRepayPenalty() {
		return expectRepayPenalty;
	}
	public void setExpectRepayPenalty(double expectRepayPenalty) {
		this.expectRepayPenalty = expectRepayPenalty;
	}
	public double getRewardInterest() {
		return rewardInterest;
	}
	public void setRewardInterest(double rewardInterest) {
		this.rewardInterest = rewardInterest;
	}
	public Double getRewardInterestPaper() {
		return rewardInterestPaper;
	}
	public void setRewardInterestPaper(Double rewardInterestPaper) {
		this.rewardInterestPaper = rewardInterestPaper;
	}
	
	
}
