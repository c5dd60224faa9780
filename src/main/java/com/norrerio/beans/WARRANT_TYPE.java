/*
 * Guarantee methods with labels, parcelled as the ordinal: principal is 0 and principalInterest is
 * 1, so the constants must keep this order.
 */
package com.norrerio.beans;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 担保方式
 */
public enum WARRANT_TYPE implements Parcelable {
	principal("本金保障"), principalInterest("本息保障");

	private final String value;

	WARRANT_TYPE(String value) {
		this.value = value;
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

	public static final Parcelable.Creator<WARRANT_TYPE> CREATOR = new WarrantTypeCreator();
}
