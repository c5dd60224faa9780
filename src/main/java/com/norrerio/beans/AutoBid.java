/*
 * Mutable record of one bid: who placed it, an extra agreement login name, the amount, a numeric
 * bid time and an auto flag kept as text.
 */
package com.norrerio.beans;

public class AutoBid {
	private int id;//投标记录id
	private String loginName;//投标人
	private String agreementLoginName;
	private double amount;//投标金额
	/**
	 * Kept as a long with no conversion in this class, so formatting it for display is left to
	 * callers.
	 */
	private long bidTime;//投标时间
	/**
	 * A String rather than a boolean, so callers compare its text; no allowed values are fixed
	 * here.
	 */
	private String isAuto;
	public String getAgreementLoginName() {
		return agreementLoginName;
	}
	public void setAgreementLoginName(String agreementLoginName) {
		this.agreementLoginName = agreementLoginName;
	}
	public int getId() {
		return id;
	}
	public void setId(int id) {
		this.id = id;
	}
	public String getLoginName() {
		return loginName;
	}
	public void setLoginName(String loginName) {
		this.loginName = loginName;
	}
	public double getAmount() {
		return amount;
	}
	public void setAmount(double amount) {
		this.amount = amount;
	}
	public long getBidTime() {
		return bidTime;
	}
	public void setBidTime(long bidTime) {
		this.bidTime = bidTime;
	}
	public String getIsAuto() {
		return isAuto;
	}
	public void setIsAuto(String isAuto) {
		this.isAuto = isAuto;
	}

}
