/*
 * Holds one coupon as a serializable bean and builds display text from its raw fields. getAmount
 * trims a zero fraction, getValidity formats the start and end times, and setUseMemo splits a
 * semicolon-separated memo into amount, horizon and target-type parts. Those three parts are
 * filled only by setUseMemo, so their getters return "" until it has run. mIsSelected is an
 * independent flag that starts false.
 */
package com.norrerio.beans;

import android.util.Log;

import com.norrerio.utils.DateUtils;
import com.norrerio.utils.Logger2;

import java.io.Serializable;
import java.text.SimpleDateFormat;

public class Coupon implements Serializable{
	/**
	 * Expected values of the status field. setStatus stores any string without checking it against
	 * these.
	 */
	public static final String COUPON_STATE_UNUSED = "receive_not_use";
	public static final String COUPON_STATE_USED = "partial_use";
	public static final String COUPON_STATE_EXPIRED = "expired";
	private String id;
	private String mAmount;
	private String mSources;
	private long mStartTime;
	private long mEndTime;
	private String mStatus;
	private String mValidity;
	private String mUseMemo;
	/**
	 * These three parts start as "" and are overwritten only by setUseMemo.
	 */
	private String mInvestmentAmount = "";
	private String investAmountStr;
	private String mInvestmentHorizon = "";
	private String mInvestBid = "";
	private String mEmo;

	private boolean mIsSelected = false;

	public String getInvestAmountStr() {
		return investAmountStr;
	}

	public void setInvestAmountStr(String investAmountStr) {
		this.investAmountStr = investAmountStr;
	}

	public String getmEmo() {
		return mEmo;
	}

	public void setmEmo(String mEmo) {
		this.mEmo = mEmo;
	}

	public boolean ismIsSelected() {
		return mIsSelected;
	}

	public void setmIsSelected(boolean mIsSelected) {
		this.mIsSelected = mIsSelected;
	}

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	/**
	 * Cuts at the first ".0" when the text also ends in "0", so "100.00" becomes "100" and "12.5"
	 * is returned unchanged. A null amount is returned as null.
	 */
	public String getAmount() {
		if(mAmount!=null) {
			if(mAmount.contains(".0") && mAmount.endsWith("0")) {
				return mAmount.substring(0, mAmount.indexOf(".0"));
			}
			else
				return mAmount;
		}
		return mAmount;
	}

	public void setAmount(String amount) {
		this.mAmount = amount;
	}

	public void setStartTime(long startTime) {
		this.mStartTime = startTime;
	}

	public void setEndTime(long endTime) {
		this.mEndTime = endTime;
	}

	public String getStatus() {
		return mStatus;
	}

	public void setStatus(String status) {
		this.mStatus = status;
	}

	public String getSources() {
		return mSources;
	}

	public void setSources(String sources) {
		this.mSources = sources;
	}

	/**
	 * A null memo ends in an exception that is not caught here.
	 */
	public void setUseMemo(String useMemo) {
		Log.e("ZXG", useMemo);
		this.mUseMemo = useMemo;
		// Full-width semicolons are normalized first so that both separators split the memo the
		// same way.
		this.mUseMemo = this.mUseMemo.replace("；", ";");
		try {
			// For "A;B;C" the memo splits into amount "A", horizon "B" and target type "C". If the
			// memo has no ";", indexOf returns -1, the substring call throws, and the fallback
			// text is used.
			mInvestmentAmount = mUseMemo.substring(0, mUseMemo.indexOf(";")).trim();
		} catch (Exception e) {
			Logger2.e("Coupon investmentAmount Exception");
			mInvestmentAmount = "无金额限制";
		}
		try {
			// Takes the text between the first and last ";". With only one ";", as in "A;B", the
			// end index comes before the start index, so substring throws and the fallback text is
			// stored.
			mInvestmentHorizon = mUseMemo.substring(mUseMemo.indexOf(";") + 1, mUseMemo.lastIndexOf(";")).trim();
		} catch (Exception e) {
			mInvestmentHorizon = "无投资期限限制";
			Logger2.e("Coupon investmentHorizon Exception");
		}
		try {
			// lastIndexOf returns -1 when there is no ";", so this takes the whole memo, trimmed.
			// With separators present, it takes the text after the last one.
			mInvestBid = mUseMemo.substring(mUseMemo.lastIndexOf(";")+1, mUseMemo.length()).trim();

		} catch (Exception e) {
			mInvestBid = "无标的类型限制";
			Logger2.e("Coupon investmentHorizon Exception");
		}
	}



	/**
	 * Formats both times with the pattern yyyy.MM.dd and joins them with "-". A time that was
	 * never set stays 0 and is formatted as such.
	 */
	public String getValidity(){
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy.MM.dd");
		return DateUtils.getTime(mStartTime, sdf)+"-"+DateUtils.getTime(mEndTime, sdf);
	}

	public String getInvestmentAmount() {
		return mInvestmentAmount;
	}

	public String getInvestmentHorizon() {
		return mInvestmentHorizon;
	}

	public String getInvestBid() { return mInvestBid; }

	@Override
	public String toString() {
		return "Coupon{" +
				"id='" + id + '\'' +
				", mAmount='" + mAmount + '\'' +
				", mSources='" + mSources + '\'' +
				", mStartTime=" + mStartTime +
				", mEndTime=" + mEndTime +
				", mStatus='" + mStatus + '\'' +
				", mValidity='" + mValidity + '\'' +
				", mUseMemo='" + mUseMemo + '\'' +
				", mInvestmentAmount='" + mInvestmentAmount + '\'' +
				", mInvestmentHorizon='" + mInvestmentHorizon + '\'' +
				", mEmo='" + mEmo + '\'' +
				", mIsSelected=" + mIsSelected +
				'}';
	}
}
