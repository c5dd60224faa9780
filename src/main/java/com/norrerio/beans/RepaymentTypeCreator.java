/*
 * Recreates REPAYMENT_TYPE constants from a parcel by indexing values() with one int read from it,
 * which must be a valid ordinal.
 */
package com.norrerio.beans;

import android.os.Parcel;
import android.os.Parcelable;

final class RepaymentTypeCreator implements Parcelable.Creator<REPAYMENT_TYPE> {

	@Override
	public REPAYMENT_TYPE createFromParcel(Parcel source) {
		return REPAYMENT_TYPE.values()[source.readInt()];
	}

	@Override
	public REPAYMENT_TYPE[] newArray(int size) {
		return new REPAYMENT_TYPE[size];
	}
}
