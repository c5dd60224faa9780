/*
 * Mutable entry for one loan repayment period: an id; principal, interest, overdue management fee
 * and penalty as doubles; and expected and actual repayment times, period number and status as
 * strings, all with plain accessors and no checks.
 */
package com.norrerio.beans;

public class LoanDetail {
	
	private int id;
	private double principal;
	private double interest;
	/**
	 * The four money fields are kept separately, and any period total must be summed by the
	 * caller: for example, principal 100.0 plus interest 5.0 plus fee 0.0 plus penalty 0.0 gives
	 * 105.0.
	 */
	private double overdueMgmtFee;
	private double penalty;
	private String expectRepayTime;
	private String realRepayTime;
	private String periodNo;
	private String status;
	
	public int getId() {
		return id;
	}
	public void setId(int id) {
		this.id = id;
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
	public double getOverdueMgmtFee() {
		return overdueMgmtFee;
	}
	public void setOverdueMgmtFee(double overdueMgmtFee) {
		this.overdueMgmtFee = overdueMgmtFee;
	}
	public double getPenalty() {
		return penalty;
	}
	public void setPenalty(double penalty) {
		this.penalty = penalty;
	}
	public String getExpectRepayTime() {
		return expectRepayTime;
	}
	public void setExpectRepayTime(String expectRepayTime) {
		this.expectRepayTime = expectRepayTime;
	}
	public String getRealRepayTime() {
		return realRepayTime;
	}
	public void setRealRepayTime(String realRepayTime) {
		this.realRepayTime = realRepayTime;
	}
	public String getPeriodNo() {
		return periodNo;
	}
	public void setPeriodNo(String periodNo) {
		this.periodNo = periodNo;
	}
	public String getStatus() {
		return status;
	}
	public void setStatus(String status) {
		this.status = status;
	}
}
