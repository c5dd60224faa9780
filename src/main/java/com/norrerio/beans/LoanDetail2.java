/*
 * Mutable bean carrying the detail of one loan and its debt, from amounts and rates to transfer
 * fees, payment dates and the creditor's premium limits, filled by setters and read by getters.
 * Every field is a reference type (Double, Integer, Boolean, String, Date), so any value that was
 * never set reads as null. Several accessor names differ from their fields: setyInterest and
 * getyInterest use yearInterest, setZount and getZount use investCount, and setZz and getZz use
 * transferable. No method computes or validates anything.
 */
package com.norrerio.beans;

import java.util.Date;

public class LoanDetail2 {

	/**
	 * amount is a Double while bidAmount and collectedAmount are Strings, so totals that combine
	 * them need parsing first.
	 */
	private Double amount; //借款金额
	private String bidAmount;//投资总额
	private String collectedAmount; //已回款金额
	private Integer creId; //债权ID 
	private String creNum; //债权编号 
	private String debtCreateTimeString; //转让申请时间 
	private String expiryDateTimeString; //原债权到期日 
	private Double fee; //转让管理费 
	private Double interest; //利息 
	private Integer interestDays; //计息天数 
	private Double interestReward; //利息奖励 
	private String lastPayTime; //上次还款时间 
	private Integer loanId; //标的ID
	private String loanTitle; //标的名称 
	/**
	 * nextTime and nextTimeString are stored separately; setting one leaves the other unchanged,
	 * so both must be filled.
	 */
	private Date nextTime; //下一笔还款日期
	private String nextTimeString; //下一次还款时间 
	private String number; //标的编号 
	private Double penalty; //逾期罚息 
	private Double price; //转让单价 
	private Double principal; //未还金额 
	private String repaymentType; //还款方式 
	private Double rewardRate; //奖励比例 
	private String rewardRateString;
	private Integer scout;
	private Double transferInterestByDays; //转让利息 
	private String transferTimeString; //债权转让时间 
	/**
	 * The transfer value is text while price is a Double, so comparing the two needs parsing.
	 */
	private String transferValue; //转让价值
	/**
	 * Reached only through setyInterest and getyInterest, so under JavaBeans naming the property
	 * reads as yInterest, not yearInterest.
	 */
	private Double yearInterest;
	private Double yearRate; //年化利率 
	private String yearRateString; //年化利率
	private Double yinterestReward;
	/**
	 * Reached through setZount and getZount, so the exposed property name is zount.
	 */
	private Integer investCount;
	/**
	 * A Boolean object, so it can be null as well as true or false; it is reached through setZz
	 * and getZz.
	 */
	private Boolean transferable;
	/**
	 * The premium limits and transfer rate are Doubles stored as given; unboxing one into a double
	 * before it is set throws NullPointerException.
	 */
	private Double creditorPremiumMax; //债权人权溢价最高比例
	private Double creditorPremiumMin; //债权人权溢价最低比例
	private Double creditorTransferRate; //债权人转让费率


	public Double getPenalty() {
		return penalty;
	}
	public void setCreditorPremiumMax(Double creditorPremiumMax) {
		this.creditorPremiumMax = creditorPremiumMax;
	}
	public void setCreditorPremiumMin(Double creditorPremiumMin) {
		this.creditorPremiumMin = creditorPremiumMin;
	}
	public void setCreditorTransferRate(Double creditorTransferRate) {
		this.creditorTransferRate = creditorTransferRate;
	}
	public void setAmount(Double amount) {
		this.amount = amount;
	}
	public void setBidAmount(String bidAmount) {
		this.bidAmount = bidAmount;
	}
	public void setCollectedAmount(String collectedAmount) {
		this.collectedAmount = collectedAmount;
	}
	public void setCreId(Integer creId) {
		this.creId = creId;
	}
	public void setCreNum(String creNum) {
		this.creNum = creNum;
	}
	public void setDebtCreateTimeString(String debtCreateTimeString) {
		this.debtCreateTimeString = debtCreateTimeString;
	}
	public void setExpiryDateTimeString(String expiryDateTimeString) {
		this.expiryDateTimeString = expiryDateTimeString;
	}
	public void setFee(Double fee) {
		this.fee = fee;
	}
	public void setInterest(Double interest) {
		this.interest = interest;
	}
	public void setInterestDays(Integer interestDays) {
		this.interestDays = interestDays;
	}
	public void setInterestReward(Double interestReward) {
		this.interestReward = interestReward;
	}
	public void setLastPayTime(String lastPayTime) {
		this.lastPayTime = lastPayTime;
	}
	public void setLoanId(Integer loanId) {
		this.loanId = loanId;
	}
	public void setLoanTitle(String loanTitle) {
		this.loanTitle = loanTitle;
	}
	/**
	 * Stores the caller's Date object itself, so later changes to that Date are seen through
	 * getNextTime.
	 */
	public void setNextTime(Date nextTime) {
		this.nextTime = nextTime;
	}
	public void setNextTimeString(String nextTimeString) {
		this.nextTimeString = nextTimeString;
	}
	public void setNumber(String number) {
		this.number = number;
	}
	public void setPenalty(Double penalty) {
		this.penalty = penalty;
	}
	public void setPrice(Double price) {
		this.price = price;
	}
	public void setPrincipal(Double principal) {
		this.principal = principal;
	}
	public void setRepaymentType(String repaymentType) {
		this.repaymentType = repaymentType;
	}
	public void setRewardRate(Double rewardRate) {
		this.rewardRate = rewardRate;
	}
	public void setScout(Integer scout) {
		this.scout = scout;
	}
	public void setTransferInterestByDays(Double transferInterestByDays) {
		this.transferInterestByDays = transferInterestByDays;
	}
	public void setTransferTimeString(String transferTimeString) {
		this.transferTimeString = transferTimeString;
	}
	public void setTransferValue(String transferValue) {
		this.transferValue = transferValue;
	}
	/**
	 * Writes yearInterest; the lowercase y after set comes from the method name, not from a
	 * separate field.
	 */
	public void setyInterest(Double yInterest) {
		this.yearInterest = yInterest;
	}
	public void setYearRate(Double yearRate) {
		this.yearRate = yearRate;
	}
	public void setYearRateString(String yearRateString) {
		this.yearRateString = yearRateString;
	}
	public void setYinterestReward(Double yinterestReward) {
		this.yinterestReward = yinterestReward;
	}
	/**
	 * Writes investCount, the field that getZount reads back.
	 */
	public void setZount(Integer zount) {
		this.investCount = zount;
	}
	/**
	 * Writes transferable; getZz returns the same Boolean, which may be null.
	 */
	public void setZz(Boolean zz) {
		this.transferable = zz;
	}
	public void setRewardRateString(String rewardRateString) {
	    this.rewardRateString = rewardRateString;
	  }
	/**
	 * Each getter returns the stored value unchanged; none falls back to a default when its field
	 * is null.
	 */
	public Double getCreditorPremiumMax() {
		return creditorPremiumMax;
	}

	public Double getCreditorPremiumMin() {
		return creditorPremiumMin;
	}

	public Double getCreditorTransferRate() {
		return creditorTransferRate;
	}

	public Double getAmount() {
		return amount;
	}

	public String getBidAmount() {
		return bidAmount;
	}

	public String getCollectedAmount() {
		return collectedAmount;
	}

	public Integer getCreId() {
		return creId;
	}

	public String getCreNum() {
		return creNum;
	}

	public String getDebtCreateTimeString() {
		return debtCreateTimeString;
	}

	public String getExpiryDateTimeString() {
		return expiryDateTimeString;
	}

	public Double getFee() {
		return fee;
	}

	public Double getInterest() {
		return interest;
	}

	public Integer getInterestDays() {
		return interestDays;
	}

	public Double getInterestReward() {
		return interestReward;
	}

	public String getLastPayTime() {
		return lastPayTime;
	}

	public Integer getLoanId() {
		return loanId;
	}

	public String getLoanTitle() {
		return loanTitle;
	}

	public Date getNextTime() {
		return nextTime;
	}

	public String getNextTimeString() {
		return nextTimeString;
	}

	public String getNumber() {
		return number;
	}

	public Double getPrice() {
		return price;
	}

	public Double getPrincipal() {
		return principal;
	}

	public String getRepaymentType() {
		return repaymentType;
	}

	public Double getRewardRate() {
		return rewardRate;
	}

	public Integer getScout() {
		return scout;
	}

	public Double getTransferInterestByDays() {
		return transferInterestByDays;
	}

	public String getTransferTimeString() {
		return transferTimeString;
	}

	public String getTransferValue() {
		return transferValue;
	}

	public Double getyInterest() {
		return yearInterest;
	}

	public Double getYearRate() {
		return yearRate;
	}

	public String getYearRateString() {
		return yearRateString;
	}

	public Double getYinterestReward() {
		return yinterestReward;
	}

	/**
	 * Unboxing this Integer into an int throws NullPointerException if setZount was never called.
	 */
	public Integer getZount() {
		return investCount;
	}

	/**
	 * Returns the Boolean as stored; testing it directly in an if statement unboxes it and throws
	 * NullPointerException when it is null.
	 */
	public Boolean getZz() {
		return transferable;
	}
	public String getRewardRateString() {
	    return rewardRateString;
	  }
}
