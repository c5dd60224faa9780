/*
 * Holds one bid's listing data as plain mutable fields behind getter and setter pairs, with no
 * validation or derived values. Two values come in both a number and a String form (yearRate with
 * yearRateString, rewardRate with rewardRateString). Nothing here links each pair, so whoever
 * fills the object must set both sides to keep them in step.
 */
package com.norrerio.beans;

/**
 * Only the implicit no-argument constructor exists, so every field starts at 0 or null and the
 * object is filled entirely through setters.
 */
public class Bid2 {

	private int id;
	private String bidNum; // 标编号
	private String title; // 标题
	private double amount; // 借款金额default(金融理财——我要理财——精品出借)
	private String repaymentMonths; // 还款月数（年利率表头）
	private double yearRate; // 年利率
	/**
	 * Set apart from yearRate; calling setYearRate leaves this text unchanged, and the reverse
	 * holds too.
	 */
	private String yearRateString;
	private String remainingTime; // 剩余时间
	/**
	 * An int, so any fraction is already gone before it is stored; no range check is made, and any
	 * int value is kept as given.
	 */
	private int proess; // 进度
	/**
	 * Kept as text; nothing here parses it, so its format is whatever the setter received.
	 */
	private String bidTimeString;
	/**
	 * Null until setType is called, since no default value is given.
	 */
	private BID_TYPE type; // 标类型
	private double rewardRate; //筹款期间表头收益率
	/**
	 * Like yearRateString, stored separately from its numeric partner rewardRate and never
	 * recomputed from it.
	 */
	private String rewardRateString;
	private String interestPaper;//好利券
	private String voucher;//收益券
	
	public String getBidTimeString() {
		return bidTimeString;
	}

	public void setBidTimeString(String bidTimeString) {
		this.bidTimeString = bidTimeString;
	}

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

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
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

	public double getYearRate() {
		return yearRate;
	}

	public void setYearRate(double yearRate) {
		this.yearRate = yearRate;
	}

	public String getYearRateString() {
		return yearRateString;
	}

	public void setYearRateString(String yearRateString) {
		this.yearRateString = yearRateString;
	}

	public String getRemainingTime() {
		return remainingTime;
	}

	public void setRemainingTime(String remainingTime) {
		this.remainingTime = remainingTime;
	}

	public int getProess() {
		return proess;
	}

	public void setProess(int proess) {
		this.proess = proess;
	}

	public BID_TYPE getType() {
		return type;
	}

	public void setType(BID_TYPE type) {
		this.type = type;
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

	public void setRewardRateString(String rewardRateString) {
		this.rewardRateString = rewardRateString;
	}

	public String getVoucher() {
		return voucher;
	}

	public void setVoucher(String voucher) {
		this.voucher = voucher;
	}

	public String getInterestPaper() {
		return interestPaper;
	}

	public void setInterestPaper(String interestPaper) {
		this.interestPaper = interestPaper;
	}
}
