/*
 * Rebuilds LoanObject instances from a Parcel through LoanObject's Parcel constructor and
 * allocates typed LoanObject arrays for Parcel.
 */
package com.norrerio.beans;

import android.os.Parcel;
import android.os.Parcelable;

final class LoanObjectCreator implements Parcelable.Creator<LoanObject> {

	@Override
	public LoanObject createFromParcel(Parcel source) {
		return new LoanObject(source);
	}

	@Override
	public LoanObject[] newArray(int size) {
		return new LoanObject[size];
	}
}
