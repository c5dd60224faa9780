/*
 * Rebuilds a BID_STATUS from a parcel by reading one int as the constant's ordinal; an int outside
 * the range of constants throws.
 */
package com.norrerio.beans;

import android.os.Parcel;
import android.os.Parcelable;

final class BidStatusCreator implements Parcelable.Creator<BID_STATUS> {

	@Override
	public BID_STATUS createFromParcel(Parcel source) {
		return BID_STATUS.values()[source.readInt()];
	}

	@Override
	public BID_STATUS[] newArray(int size) {
		return new BID_STATUS[size];
	}
	
}
