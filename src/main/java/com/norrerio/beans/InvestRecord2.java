/*
 * Mutable record of one settled investment: loan and claim identifiers, invested amount,
 * principal, interest, penalty and expected return as doubles, and rate, settlement date, earnings
 * and settlement amount as text. Each accessor stores or returns its field unchanged, no derived
 * values are computed here, and primitive fields read as 0 until set.
 */
package com.norrerio.beans;

/**
 * 已结标的投资记录
 */
public class InvestRecord2 {
	
	private int loanId;//标id
	private String creNum;//债权编号
	private String loanTitle;//标名
	private double amount;//投资金额
	
	private int creId;
	/**
	 * orgId is an int, so level checks are numeric, as in orgId == 0.
	 */
	private int orgId;//等级 0信用等级
	/**
	 * repaymentMonths is text and must be parsed before any month arithmetic.
	 */
	private String repaymentMonths;//还款月数
	private double principal;//本金
	private double interest;//利息
	private double penalty;//逾期违约金
	/**
	 * Stored as given; nothing here derives it from principal, interest or penalty.
	 */
	private double prepaymentInterest;//预期收益
	private String yearRateString;//年利率
	private String settleDateString;//结算日期
	/**
	 * earnedAmount and settleAmount are strings, unlike the double amounts above, so they need
	 * parsing before use in sums.
	 */
	private String earnedAmount;//已赚金额
	private String settleAmount;//结算回款金额
	
	/**
	 * rewardRate, rewardRateString and rewardAmount are three separate fields; setting one leaves
	 * the others unchanged.
	 */
	private double rewardRate;
	private String rewardRateString;
	private double rewardAmount;
	/**
	 * price reads 0.0 until setPrice is called.
	 */
	private double price;
	
	public double getPrice() {
		return price;
	}
	public void setPrice(double price) {
		this.price = price;
	}
	/**
	 * The creId and orgId accessors are interleaved; getCreId here pairs with setCreId further
	 * down.
	 */
	public int getCreId() {
		return creId;
	}
	public int getOrgId() {
		return orgId;
	}
	public void setOrgId(int orgId) {
		this.orgId = orgId;
	}
	public void setCreId(int creId) {
		this.creId = creId;
	}
	public int getLoanId() {
		return loanId;
	}
	public void setLoanId(int loanId) {
		this.loanId = loanId;
	}
	public String getCreNum() {
		return creNum;
	}
	public void setCreNum(String creNum) {
		this.creNum = creNum;
	}
	public String getLoanTitle() {
		return loanTitle;
	}
	public void setLoanTitle(String loanTitle) {
		this.loanTitle = loanTitle;
	}
	public double getAmount() {
		return amount;
	}
	public void setAmount(double amount) {
		this.amount = amount;
	}
	public String getRepaymentMonths() {
		return repaymentMonths;
	}
	public void setRepaymentMonths(String repaymentMonths) {
		this.repaymentMonths = repaymentMonths;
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
	public double getPrepaymentInterest() {
		return prepaymentInterest;
	}
	public void setPrepaymentInterest(double prepaymentInterest) {
		this.prepaymentInterest = prepaymentInterest;
	}
	public String getYearRateString() {
		return yearRateString;
	}
	public void setYearRateString(String yearRateString) {
		this.yearRateString = yearRateString;
	}
	public String getSettleDateString() {
		return settleDateString;
	}
	public void setSettleDateString(String settleDateString) {
		this.settleDateString = settleDateString;
	}
	public String getEarnedAmount() {
		return earnedAmount;
	}
	public void setEarnedAmount(String earnedAmount) {
		this.earnedAmount = earnedAmount;
	}
	public String getSettleAmount() {
		return settleAmount;
	}
	public void setSettleAmount(String settleAmount) {
		this.settleAmount = settleAmount;
	}
	public double getRewardAmount() {
		return rewardAmount;
	}
	public void setRewardAmount(double rewardAmount) {
		this.rewardAmount = rewardAmount;
	}
	public double getRewardRate() {
		return rewardRate;
	}
	public void setRewardRate(double rewardRate) {
		this.rewardRate = rewardRate;
	}
	public String getRewardRateString() {
		return rewardRateString;
	}
	/**
	 * The parameter is named rewardRatePercent, but the value is stored into rewardRateString.
	 */
	public void setRewardRateString(String rewardRatePercent) {
		this.rewardRateString = rewardRatePercent;
	}
	
}
