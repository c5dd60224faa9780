/*
 * Mutable record of one entry in a bid list: the loan id and title, the amount, time text, a
 * preformatted yearly rate string and a failure reason.
 */
package com.norrerio.beans;

public class BidRecord {
	private int bidLoanId;
	private String bidTitle;
	private double bidAmount;
	/**
	 * bidTime and bidTimeString are separate String fields with their own setters; nothing here
	 * derives one from the other, so each must be filled on its own.
	 */
	private String bidTime;
	private String yearRateString;
	private String failReason;
	private String bidTimeString;

	public int getBidLoanId() {
		return bidLoanId;
	}
	public void setBidLoanId(int bidLoanId) {
		this.bidLoanId = bidLoanId;
	}
	public String getBidTitle() {
		return bidTitle;
	}
	public void setBidTitle(String bidTitle) {
		this.bidTitle = bidTitle;
	}
	public double getBidAmount() {
		return bidAmount;
	}
	public void setBidAmount(double bidAmount) {
		this.bidAmount = bidAmount;
	}
	public String getBidTime() {
		return bidTime;
	}
	public void setBidTime(String bidTime) {
		this.bidTime = bidTime;
	}
	public String getYearRateString() {
		return yearRateString;
	}
	public void setYearRateString(String yearRateString) {
		this.yearRateString = yearRateString;
	}
	public String getFailReason() {
		return failReason;
	}
	public void setFailReason(String failReason) {
		this.failReason = failReason;
	}
	public String getBidTimeString() {
		return bidTimeString;
	}
	public void setBidTimeString(String bidTimeString) {
		this.bidTimeString = bidTimeString;
	}

}
