/*
 * Bid states with display labels; each state is parcelled as its ordinal.
 */
package com.norrerio.beans;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 标的状态
 */
public enum BID_STATUS implements Parcelable {
	/**
	 * full and releasing share one label; add new constants only at the end, since parcels carry
	 * the ordinal.
	 */
	prepublish("预发布"), bidding("募集中"), full("已抢光"), releasing("已抢光"), deal("还款中"), repaid("已还款"), fail("已流标");

	private final String value;

	BID_STATUS(String value) {
		this.value = value;
	}

	/**
	 * Returns the constant identifier, e.g. "bidding"; getValue gives the label.
	 */
	public String getName() {
		return name();
	}

	public String getValue() {
		return value;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeInt(ordinal());
	}

	public static final Parcelable.Creator<BID_STATUS> CREATOR = new BidStatusCreator();
}
