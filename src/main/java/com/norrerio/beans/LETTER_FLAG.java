/*
 * Message states parcelled as the ordinal, so unread, read and sent must keep their order; add new
 * flags only at the end.
 */
package com.norrerio.beans;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 站内信状态：未读、已读、已发送
 */
public enum LETTER_FLAG implements Parcelable {
	unread, read, sent;

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeInt(ordinal());
	}

	public static final Parcelable.Creator<LETTER_FLAG> CREATOR = new LetterFlagCreator();
}
