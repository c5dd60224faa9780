/*
 * Holds one bonus record, with every field stored as a string. Only getRpAmount and getValidity
 * change the stored text, while the other accessors pass their fields straight through.
 */
package com.norrerio.beans;

import android.text.TextUtils;

import java.io.Serializable;

public class Bonus implements Serializable{
	/**
	 * Expected values of the status field. setRpstatus does not check against them, so any string
	 * can be stored.
	 */
	public static final String BONUS_STATE_UNUSED = "not_receive";
	public static final String BONUS_STATE_USED = "receive";
	public static final String BONUS_STATE_EXPIRED = "overdue";
	private String mRedpackageId;
	private String mRpAmount;
	private String mCode;
	private String mEndTime;
	private String mStartTime;
	private String mRpstatus;
	
	
	public String getRedpackageId() {
		return mRedpackageId;
	}
	public void setRedpackageId(String redpackageId) {
		this.mRedpackageId = redpackageId;
	}
	
	/**
	 * Cuts at the first ".0", so "50.0" becomes "50", and "12.5" has no ".0" and is returned
	 * unchanged. A null or empty amount yields "".
	 */
	public String getRpAmount() {
		
		if (TextUtils.isEmpty(mRpAmount))
			return "";
		int dot = mRpAmount.indexOf(".0");
		if (dot < 0)
			return mRpAmount;
		return mRpAmount.substring(0, dot);
	}
	public void setRpAmount(String rpAmount) {
		this.mRpAmount = rpAmount;
	}
	public String getCode() {
		return mCode;
	}
	public void setCode(String code) {
		this.mCode = code;
	}
	public String getEndTime() {
		return mEndTime;
	}
	public void setEndTime(String endTime) {
		this.mEndTime = endTime;
	}
	public String getStartTime() {
		return mStartTime;
	}
	public void setStartTime(String startTime) {
		this.mStartTime = startTime;
	}
	public String getRpstatus() {
		return mRpstatus;
	}
	public void setRpstatus(String rpstatus) {
		this.mRpstatus = rpstatus;
	}
	
	/**
	 * Returns "" if either time is empty, contains "9999" or has no space. Otherwise it joins the
	 * text before each value's first space with 至, so only the leading part of each time is shown.
	 */
	public String getValidity(){
		if(TextUtils.isEmpty(mStartTime) || TextUtils.isEmpty(mEndTime))
			return "";
		if(mStartTime.contains("9999") || mEndTime.contains("9999"))
			return "";
		if(!mStartTime.contains(" ") || !mEndTime.contains(" "))
			return "";
		else
			return mStartTime.substring(0, mStartTime.indexOf(" "))+"至"+mEndTime.substring(0, mEndTime.indexOf(" "));
	}
	
}
