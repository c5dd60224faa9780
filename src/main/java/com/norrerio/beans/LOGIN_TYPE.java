/*
 * Login methods parcelled as the ordinal: qq is 0, weibo 1 and other 2, so reordering changes the
 * numbers written.
 */
package com.norrerio.beans;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 登录方式：QQ、微博、账号密码（其他）
 */
public enum LOGIN_TYPE implements Parcelable {
	qq, weibo, other;

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeInt(ordinal());
	}

	public static final Parcelable.Creator<LOGIN_TYPE> CREATOR = new LoginTypeCreator();
}
