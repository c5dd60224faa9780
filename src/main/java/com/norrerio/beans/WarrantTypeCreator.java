/*
 * Restores a WARRANT_TYPE from a parcel by reading one int as its ordinal; an int out of range
 * throws.
 */
package com.norrerio.beans;

import android.os.Parcel;
import android.os.Parcelable;

final class WarrantTypeCreator implements Parcelable.Creator<WARRANT_TYPE> {

	@Override
	public WARRANT_TYPE createFromParcel(Parcel source) {
		return WARRANT_TYPE.values()[source.readInt()];
	}

	@Override
	public WARRANT_TYPE[] newArray(int size) {
		return new WARRANT_TYPE[size];
	}
}
