/*
 * Rebuilds a LOGIN_TYPE from a Parcel by taking the next int as an index into values(); an
 * out-of-range int throws.
 */
package com.norrerio.beans;

import android.os.Parcel;
import android.os.Parcelable;

final class LoginTypeCreator implements Parcelable.Creator<LOGIN_TYPE> {

	@Override
	public LOGIN_TYPE createFromParcel(Parcel source) {
		return LOGIN_TYPE.values()[source.readInt()];
	}

	@Override
	public LOGIN_TYPE[] newArray(int size) {
		return new LOGIN_TYPE[size];
	}
}
