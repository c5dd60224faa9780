/*
 * Holds one user's account summary as a plain mutable bean: balances, the trading-password switch,
 * the favourite count, and nested LoanObject and DebtTransfer records that are stored by reference
 * and returned unchanged.
 */
package com.norrerio.beans;

/**
 * 用户账户信息
 */
public class AccountInfo {
	private double available;//账户可用余额
	private String expBalance;//体验金余额
	private boolean openDealpwd;//是否开启交易密码
	private int myFavorite;//收藏标的数
	private LoanObject loanObject;//标的信息
	private DebtTransfer debtTransfer;//债权转让

	public int getMyFavorite() {
		return myFavorite;
	}
	public void setMyFavorite(int myFavorite) {
		this.myFavorite = myFavorite;
	}
	public LoanObject getLoanObject() {
		return loanObject;
	}
	public void setLoanObject(LoanObject loanObject) {
		this.loanObject = loanObject;
	}
	public DebtTransfer getDebtTransfer() {
		return debtTransfer;
	}
	public void setDebtTransfer(DebtTransfer debtTransfer) {
		this.debtTransfer = debtTransfer;
	}
	public double getAvailable() {
		return available;
	}
	public void setAvailable(double available) {
		this.available = available;
	}
	public String getExpBalance() {
		return expBalance;
	}
	public void setExpBalance(String expBalance) {
		this.expBalance = expBalance;
	}
	public boolean isOpenDealpwd() {
		return openDealpwd;
	}
	/**
	 * The setter is named setIsOpenDealpwd while the getter is isOpenDealpwd, so any code that
	 * pairs accessors by name must use both spellings.
	 */
	public void setIsOpenDealpwd(boolean openDealpwd) {
		this.openDealpwd = openDealpwd;
	}

}
