/*
 * Holds one creditor holding as a serializable bean of independent fields with one-line accessors.
 * Many values are stored twice, once typed (Date, Double) and once as text (the *String fields and
 * transferValue), and nothing keeps the two copies in step. Numbers use wrapper types, so absent
 * values stay null rather than zero. Date getters return the stored object itself, so callers
 * share it with the bean.
 */
package com.norrerio.beans;

import java.io.Serializable;
import java.util.Date;

public class CreditorBuyed implements Serializable{

	/**
	 * This flag and isReward are strings rather than booleans, so callers compare their text. Null
	 * means the field was never set.
	 */
	private String isNewbie;
	private String bidAmount;
	/**
	 * Numeric fields use the Integer and Double wrappers, so a missing value stays null. Assigning
	 * such a null to a primitive int or double throws a NullPointerException when it is unboxed.
	 */
	private Double amount;
	private Integer bidId;
	private Integer loanId;
	private Integer orgId;
	private Integer creId;
	private String loanTitle;
	private String loanType;
	private Double rewardRate;
	private Double value;
	/**
	 * Kept as text beside the numeric value field. Setting one does not update the other.
	 */
	private String transferValue;
	private Double price;
	private Double interest;
	private Double transferInterest;
	/**
	 * nextTime and nextTimeString are separate fields, as are transferTime and transferTimeString,
	 * and no method in this class converts between them.
	 */
	private Date nextTime;
	private Integer zount;
	private String debtTransfer;////债权转让
	private String collectedAmount;/////已回收本金
	private String creNum;
	private Date transferTime;
	/**
	 * These fields hold preformatted text exactly as it was set. None of them is computed from a
	 * Date field.
	 */
	private String biddingTimeString;
	private String debtCreateTimeString;
	private String transferTimeString;
	private String nextTimeString;
	private String expiryDateTimeString;
	private String lastPayTime;
	private Integer interestDays;
	private Integer scout;
	/**
	 * principal and the interest figures are separate Doubles, and no getter computes one from
	 * another.
	 */
	private Double principal;
	private Double transferInterestByDays;
	private String isReward;
	private Double rewardAmount;

	/**
	 * penalty and rewardInterest are Integers while the related amounts and rates are Doubles, so
	 * any fractional value has no place to be stored in these two fields.
	 */
	private Integer penalty;
	private String number;
	private String voucher;
	/**
	 * yearRate and yearRateString, like rewardRate and rewardRateString, are stored independently
	 * and may disagree if only one is set.
	 */
	private Double yearRate;
	private String yearRateString;
	private Integer rewardInterest;
	private String rewardRateString;
	private String interestPaper;
	private String zz;

	public String getIsNewbie() {
		return isNewbie;
	}
	public void setIsNewbie(String isNewbie) {
		this.isNewbie = isNewbie;
	}
	public String getBidAmount() {
		return bidAmount;
	}
	public void setBidAmount(String bidAmount) {
		this.bidAmount = bidAmount;
	}
	/**
	 * Returns null when the amount was never set, unlike bidAmount, which holds text.
	 */
	public Double getAmount() {
		return amount;
	}
	public void setAmount(Double amount) {
		this.amount = amount;
	}
	public Integer getBidId() {
		return bidId;
	}
	public void setBidId(Integer bidId) {
		this.bidId = bidId;
	}
	public Integer getLoanId() {
		return loanId;
	}
	public void setLoanId(Integer loanId) {
		this.loanId = loanId;
	}
	public Integer getOrgId() {
		return orgId;
	}
	public void setOrgId(Integer orgId) {
		this.orgId = orgId;
	}
	public Integer getCreId() {
		return creId;
	}
	public void setCreId(Integer creId) {
		this.creId = creId;
	}
	public String getLoanTitle() {
		return loanTitle;
	}
	public void setLoanTitle(String loanTitle) {
		this.loanTitle = loanTitle;
	}
	public String getLoanType() {
		return loanType;
	}
	public void setLoanType(String loanType) {
		this.loanType = loanType;
	}
	public Double getRewardRate() {
		return rewardRate;
	}
	public void setRewardRate(Double rewardRate) {
		this.rewardRate = rewardRate;
	}
	public Double getValue() {
		return value;
	}
	public void setValue(Double value) {
		this.value = value;
	}
	public String getTransferValue() {
		return transferValue;
	}
	public void setTransferValue(String transferValue) {
		this.transferValue = transferValue;
	}
	public Double getPrice() {
		return price;
	}
	public void setPrice(Double price) {
		this.price = price;
	}
	public Double getInterest() {
		return interest;
	}
	public void setInterest(Double interest) {
		this.interest = interest;
	}
	public Double getTransferInterest() {
		return transferInterest;
	}
	public void setTransferInterest(Double transferInterest) {
		this.transferInterest = transferInterest;
	}
	/**
	 * Returns the stored Date itself, so changing it through the returned reference also changes
	 * this bean.
	 */
	public Date getNextTime() {
		return nextTime;
	}
	/**
	 * Stores the caller's Date by reference, so later changes to that object show up here.
	 */
	public void setNextTime(Date nextTime) {
		this.nextTime = nextTime;
	}
	public Integer getZount() {
		return zount;
	}
	public void setZount(Integer zount) {
		this.zount = zount;
	}
	public String getDebtTransfer() {
		return debtTransfer;
	}
	public void setDebtTransfer(String debtTransfer) {
		this.debtTransfer = debtTransfer;
	}

	public String getCollectedAmount() {
		return collectedAmount;
	}
	public void setCollectedAmount(String collectedAmount) {
		this.collectedAmount = collectedAmount;
	}
	public String getCreNum() {
		return creNum;
	}
	public void setCreNum(String creNum) {
		this.creNum = creNum;
	}
	/**
	 * Shares the stored Date with the caller in the same way as getNextTime.
	 */
	public Date getTransferTime() {
		return transferTime;
	}
	public void setTransferTime(Date transferTime) {
		this.transferTime = transferTime;
	}
	public String getBiddingTimeString() {
		return biddingTimeString;
	}
	public void setBiddingTimeString(String biddingTimeString) {
		this.biddingTimeString = biddingTimeString;
	}
	public String getDebtCreateTimeString() {
		return debtCreateTimeString;
	}
	public void setDebtCreateTimeString(String debtCreateTimeString) {
		this.debtCreateTimeString = debtCreateTimeString;
	}
	public String getTransferTimeString() {
		return transferTimeString;
	}
	public void setTransferTimeString(String transferTimeString) {
		this.transferTimeString = transferTimeString;
	}
	public String getNextTimeString() {
		return nextTimeString;
	}
	public void setNextTimeString(String nextTimeString) {
		this.nextTimeString = nextTimeString;
	}
	public String getExpiryDateTimeString() {
		return expiryDateTimeString;
	}
	public void setExpiryDateTimeString(String expiryDateTimeString) {
		this.expiryDateTimeString = expiryDateTimeString;
	}
	public String getLastPayTime() {
		return lastPayTime;
	}
	public void setLastPayTime(String lastPayTime) {
		this.lastPayTime = lastPayTime;
	}
	/**
	 * Null when absent, so callers that do arithmetic with it must handle the missing case before
	 * unboxing.
	 */
	public Integer getInterestDays() {
		return interestDays;
	}
	public void setInterestDays(Integer interestDays) {
		this.interestDays = interestDays;
	}
	public Integer getScout() {
		return scout;
	}
	public void setScout(Integer scout) {
		this.scout = scout;
	}
	public Double getPrincipal() {
		return principal;
	}
	public void setPrincipal(Double principal) {
		this.principal = principal;
	}
	/**
	 * Another independent Double. Its value is not computed from interestDays or transferInterest
	 * here.
	 */
	public Double getTransferInterestByDays() {
		return transferInterestByDays;
	}
	public void setTransferInterestByDays(Double transferInterestByDays) {
		this.transferInterestByDays = transferInterestByDays;
	}
	public String getIsReward() {
		return isReward;
	}
	public void setIsReward(String isReward) {
		this.isReward = isReward;
	}
	public Double getRewardAmount() {
		return rewardAmount;
	}
	public void setRewardAmount(Double rewardAmount) {
		this.rewardAmount = rewardAmount;
	}
	public Integer getPenalty() {
		return penalty;
	}
	public void setPenalty(Integer penalty) {
		this.penalty = penalty;
	}
	public String getNumber() {
		return number;
	}
	public void setNumber(String number) {
		this.number = number;
	}
	public String getVoucher() {
		return voucher;
	}
	public void setVoucher(String voucher) {
		this.voucher = voucher;
	}
	/**
	 * Returns the numeric rate. The matching text form comes from getYearRateString, and the two
	 * are never reconciled here.
	 */
	public Double getYearRate() {
		return yearRate;
	}
	public void setYearRate(Double yearRate) {
		this.yearRate = yearRate;
	}
	public String getYearRateString() {
		return yearRateString;
	}
	public void setYearRateString(String yearRateString) {
		this.yearRateString = yearRateString;
	}
	/**
	 * An Integer getter, so it can return null even where the rewardAmount getter has a value.
	 */
	public Integer getRewardInterest() {
		return rewardInterest;
	}
	public void setRewardInterest(Integer rewardInterest) {
		this.rewardInterest = rewardInterest;
	}
	public String getRewardRateString() {
		return rewardRateString;
	}
	public void setRewardRateString(String rewardRateString) {
		this.rewardRateString = rewardRateString;
	}
	public String getInterestPaper() {
		return interestPaper;
	}
	public void setInterestPaper(String interestPaper) {
		this.interestPaper = interestPaper;
	}
	public String getZz() {
		return zz;
	}
	public void setZz(String zz) {
		this.zz = zz;
	}
}
