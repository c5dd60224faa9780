/*
 * One interest-raising coupon from the server plus one client-only flag. The server fields give
 * the rate, the validity window, a status text, the use conditions and whether the coupon applies
 * to the current investment. mIsSelected only records whether the user picked this coupon, and it
 * starts false.
 */
package com.norrerio.beans;

/**
 * 加息券
 */
public class RaiseInterest {
	private int id;
	/** 加息利率 */
	private double amount;
	private long startTime;
	private long endTime;
	/** receive_not_use / partial_use / expired */
	private String status;
	/** 使用条件：期限;标的类型;投资金额 */
	private String useMemo;
	/** 本次投资能否使用：yes/no */
	private String memo;
	private String investAmountStr;
	private boolean mIsSelected = false;

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public double getAmount() {
		return amount;
	}

	public void setAmount(double amount) {
		this.amount = amount;
	}

	public long getStartTime() {
		return startTime;
	}

	public void setStartTime(long startTime) {
		this.startTime = startTime;
	}

	public long getEndTime() {
		return endTime;
	}

	public void setEndTime(long endTime) {
		this.endTime = endTime;
	}

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public String getUseMemo() {
		return useMemo;
	}

	public void setUseMemo(String useMemo) {
		this.useMemo = useMemo;
	}

	/**
	 * The applicability flag is text; a check must compare it with "yes", and null or any other
	 * value does not count as yes.
	 */
	public String getMemo() {
		return memo;
	}

	public void setMemo(String memo) {
		this.memo = memo;
	}

	public String getInvestAmountStr() {
		return investAmountStr;
	}

	public void setInvestAmountStr(String investAmountStr) {
		this.investAmountStr = investAmountStr;
	}

	public boolean ismIsSelected() {
		return mIsSelected;
	}

	public void setmIsSelected(boolean mIsSelected) {
		this.mIsSelected = mIsSelected;
	}
}
