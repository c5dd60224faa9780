/*
 * Loan product types with display labels, parcelled as their ordinal, so the order of the
 * constants is part of the parcel format.
 */
package com.norrerio.beans;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 标的类型
 */
public enum BID_TYPE implements Parcelable {
	credit("信用贷"), warrant("担保贷"), mortgage("抵押贷"), netValue("净值贷"), day("天标"), second("秒标");

	private final String value;

	BID_TYPE(String value) {
		this.value = value;
	}

	/**
	 * Returns the identifier, e.g. "netValue"; getValue returns the label.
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

	public static final Parcelable.Creator<BID_TYPE> CREATOR = new BidTypeCreator();
}
