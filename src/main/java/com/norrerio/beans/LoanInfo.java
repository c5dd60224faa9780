/*
 * Mutable summary of one loan listing: id, bid number, BID_TYPE, title, rates, loan and remaining
 * amounts, current and total periods, status code, repayment day, amount, nopassReason text and
 * publish time. Money values are doubles, while rates, periods, status and times are strings that
 * the accessors pass through unchanged.
 */
package com.norrerio.beans;

public class LoanInfo {
	
	private int id;
	private String bidNum;//标编号
	private BID_TYPE type;//标种
	private String title;//借款标题
	private String yearRate;//连续年化收益率
	/**
	 * yearRatePercent is reached through getYearRateP and setYearRateP and is set independently of
	 * yearRate.
	 */
	private String yearRatePercent;
	private double loanMoney;//标的
	/**
	 * repayMoney is stored as given and is not derived from loanMoney or amount.
	 */
	private double repayMoney;//可投
	/**
	 * periodNo and allPeriodNo are text, so showing progress such as 3 of 12 means parsing both to
	 * ints first.
	 */
	private String periodNo;//当前期
	private String allPeriodNo;//总期
	/**
	 * statusCode is text, so checks on it use equals rather than ==.
	 */
	private String statusCode;//状态
	private String repayTime;//还款日
	private double amount;//借款额度
	private String nopassReason;
	private String publishTimeStr;//发标时间
	
	public int getId() {
		return id;
	}
	public void setId(int id) {
		this.id = id;
	}
	public String getBidNum() {
		return bidNum;
	}
	public void setBidNum(String bidNum) {
		this.bidNum = bidNum;
	}
	
	public BID_TYPE getType() {
		return type;
	}
	public void setType(BID_TYPE type) {
		this.type = type;
	}
	public String getTitle() {
		return title;
	}
	public void setTitle(String title) {
		this.title = title;
	}
	public String getYearRate() {
		return yearRate;
	}
	public void setYearRate(String yearRate) {
		this.yearRate = yearRate;
	}
	
	public String getYearRateP() {
		return yearRatePercent;
	}
	public void setYearRateP(String yearRatePercent) {
		this.yearRatePercent = yearRatePercent;
	}
	public double getLoanMoney() {
		return loanMoney;
	}
	public void setLoanMoney(double loanMoney) {
		this.loanMoney = loanMoney;
	}
	public double getRepayMoney() {
		return repayMoney;
	}
	public void setRepayMoney(double repayMoney) {
		this.repayMoney = repayMoney;
	}
	public String getPeriodNo() {
		return periodNo;
	}
	public void setPeriodNo(String periodNo) {
		this.periodNo = periodNo;
	}
	public String getAllPeriodNo() {
		return allPeriodNo;
	}
	public void setAllPeriodNo(String allPeriodNo) {
		this.allPeriodNo = allPeriodNo;
	}
	public String getStatusCode() {
		return statusCode;
	}
	public void setStatusCode(String statusCode) {
		this.statusCode = statusCode;
	}
	public String getRepayTime() {
		return repayTime;
	}
	public void setRepayTime(String repayTime) {
		this.repayTime = repayTime;
	}
	public double getAmount() {
		return amount;
	}
	public void setAmount(double amount) {
		this.amount = amount;
	}
	public String getNopassReason() {
		return nopassReason;
	}
	public void setNopassReason(String nopassReason) {
		this.nopassReason = nopassReason;
	}
	public String getPublishTimeStr() {
		return publishTimeStr;
	}
	public void setPublishTimeStr(String publishTimeStr) {
		this.publishTimeStr = publishTimeStr;
	}
}
