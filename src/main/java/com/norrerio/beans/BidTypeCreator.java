/*
 * Restores a BID_TYPE from a parcel by reading one int as its ordinal, so reordering the enum
 * remaps stored values.
 */
package com.norrerio.beans;

import android.os.Parcel;
import android.os.Parcelable;

final class BidTypeCreator implements Parcelable.Creator<BID_TYPE> {

	@Override
	public BID_TYPE createFromParcel(Parcel source) {
		return BID_TYPE.values()[source.readInt()];
	}

	@Override
	public BID_TYPE[] newArray(int size) {
		return new BID_TYPE[size];
	}
	
}
