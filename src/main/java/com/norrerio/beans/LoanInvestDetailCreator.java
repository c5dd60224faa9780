/*
 * Recreates LoanInvestDetail objects by passing the Parcel to LoanInvestDetail's Parcel
 * constructor, and makes typed arrays when Parcel reads a list of them.
 */
package com.norrerio.beans;

import android.os.Parcel;
import android.os.Parcelable;

final class LoanInvestDetailCreator implements Parcelable.Creator<LoanInvestDetail> {

	@Override
	public LoanInvestDetail[] newArray(int size) {
		return new LoanInvestDetail[size];
	}

	@Override
	public LoanInvestDetail createFromParcel(Parcel source) {
		return new LoanInvestDetail(source);
	}
}
