/*
 * Mutable entry for one scheduled repayment: planned and actual repayment times and status as
 * strings, principal and interest as doubles, each behind a plain getter and setter.
 */
package com.norrerio.beans;

public class RepaymentPlan {
	
	private String repayTime;
	private double principal;
	private double interest;
	/**
	 * realRepayTime is separate from repayTime and stays null until set.
	 */
	private String realRepayTime;
	private String status;
	
	public String getRepayTime() {
		return repayTime;
	}
	public void setRepayTime(String repayTime) {
		this.repayTime = repayTime;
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
	public String getRealRepayTime() {
		return realRepayTime;
	}
	public void setRealRepayTime(String realRepayTime) {
		this.realRepayTime = realRepayTime;
	}
	public String getStatus() {
		return status;
	}
	public void setStatus(String status) {
		this.status = status;
	}
}
