/*
 * Mutable record of one account transaction: ids, login name, type, a numeric occurrence time,
 * income and expense amounts, several balance figures, a bank card id and a memo. Every money
 * figure is held as a String, so any sum or comparison has to parse it first, and one that was
 * never set reads as null.
 */
package com.norrerio.beans;

public class TransactionRecord {
	/**
	 * id and userId are Strings here, unlike the int ids in the other beans of this package, so
	 * they must be compared with equals rather than ==.
	 */
	private String id;
	private String userId;
	private String loginName;
	private String transType;
	/**
	 * occurTime is the only primitive field, so it reads 0 rather than null when it was never set.
	 */
	private long occurTime;
	private String amountIn;//本次收入
	private String amountOut;//本次支出
	private String revolvingFund;
	private String balance;
	private String residue;
	private String profitBalance;
	private String bankCardId;
	private String memo;//备注


	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getUserId() {
		return userId;
	}

	public void setUserId(String userId) {
		this.userId = userId;
	}

	public String getTransType() {
		return transType;
	}

	public void setTransType(String transType) {
		this.transType = transType;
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

	public long getOccurTime() {
		return occurTime;
	}

	public void setOccurTime(long occurTime) {
		this.occurTime = occurTime;
	}

	public String getBankCardId() {
		return bankCardId;
	}

	public void setBankCardId(String bankCardId) {
		this.bankCardId = bankCardId;
	}

	public String getBalance() {
		return balance;
	}

	public void setBalance(String balance) {
		this.balance = balance;
	}

	public String getResidue() {
		return residue;
	}

	public void setResidue(String residue) {
		this.residue = residue;
	}

	public String getRevolvingFund() {
		return revolvingFund;
	}

	public void setRevolvingFund(String revolvingFund) {
		this.revolvingFund = revolvingFund;
	}

	public String getProfitBalance() {
		return profitBalance;
	}

	public void setProfitBalance(String profitBalance) {
		this.profitBalance = profitBalance;
	}

	public String getMemo() {
		return memo;
	}

	public void setMemo(String memo) {
		this.memo = memo;
	}

	public String getLoginName() {
		return loginName;
	}

	public void setLoginName(String loginName) {
		this.loginName = loginName;
	}

}
