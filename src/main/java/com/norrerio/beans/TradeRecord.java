/*
 * Holds one account transaction row as Strings behind getters and setters, along with startTime,
 * endTime and timeCode values. Each incoming and outgoing amount has a raw field and a separate
 * String field (amountIn with amountInString, amountOut with amountOutString), and nothing here
 * keeps each pair consistent. Because the class is Serializable with a fixed serialVersionUID,
 * instances can be written out and read back.
 */
package com.norrerio.beans;

import java.io.Serializable;

public class TradeRecord implements Serializable {

	/**
	 * Held constant so that serialized records stay readable after compatible changes to the
	 * class; changing it makes older serialized data fail to load with InvalidClassException.
	 */
	private static final long serialVersionUID = 3911402994164782321L;
	private String transType;
	private String startTime;
	private String endTime;
	private String timeCode;
	private String happenTime;
	private String transTypeName;
	/**
	 * Amounts and balances are text rather than numbers; nothing here parses or validates them, so
	 * an empty or malformed amount passes through unchanged and any sum must parse them first.
	 */
	private String amountIn;
	private String amountOut;
	private String amountInString;
	private String amountOutString;
	private String balanceCount;
	private String balance;
	private String memo;
	
	public String getStartTime() {
		return startTime;
	}
	public void setStartTime(String startTime) {
		this.startTime = startTime;
	}
	public String getEndTime() {
		return endTime;
	}
	public void setEndTime(String endTime) {
		this.endTime = endTime;
	}
	public String getTransType() {
		return transType;
	}
	public void setTransType(String transType) {
		this.transType = transType;
	}
	public String getTimeCode() {
		return timeCode;
	}
	public void setTimeCode(String timeCode) {
		this.timeCode = timeCode;
	}
	public String getHappenTime() {
		return happenTime;
	}
	public void setHappenTime(String happenTime) {
		this.happenTime = happenTime;
	}
	public String getTransTypeName() {
		return transTypeName;
	}
	public void setTransTypeName(String transTypeName) {
		this.transTypeName = transTypeName;
	}
	public String getAmountIn() {
		return amountIn;
	}
	public void setAmountIn(String amountIn) {
		this.amountIn = amountIn;
	}
	public String getAmountOut() {
		return amountOut;
	}
	public void setAmountOut(String amountOut) {
		this.amountOut = amountOut;
	}
	public String getBalance() {
		return balance;
	}
	public void setBalance(String balance) {
		this.balance = balance;
	}
	public String getAmountInString() {
		return amountInString;
	}
	public void setAmountInString(String amountInString) {
		this.amountInString = amountInString;
	}
	public String getAmountOutString() {
		return amountOutString;
	}
	public void setAmountOutString(String amountOutString) {
		this.amountOutString = amountOutString;
	}
	public String getBalanceCount() {
		return balanceCount;
	}
	public void setBalanceCount(String balanceCount) {
		this.balanceCount = balanceCount;
	}
	public String getMemo() {
		return memo;
	}
	public void setMemo(String memo) {
		this.memo = memo;
	}

}
