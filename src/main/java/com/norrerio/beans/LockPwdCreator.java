/*
 * Creates LockPwd objects from a Parcel through the LockPwd Parcel constructor and allocates
 * LockPwd arrays of the requested size.
 */
package com.norrerio.beans;

import android.os.Parcel;
import android.os.Parcelable;

final class LockPwdCreator implements Parcelable.Creator<LockPwd>{

	@Override
	public LockPwd[] newArray(int size) {
		return new LockPwd[size];
	}

	@Override
	public LockPwd createFromParcel(Parcel source) {
		return new LockPwd(source);
	}
}
