/*
 * Rebuilds a LETTER_FLAG from a Parcel by using the next int as an index into values(), e.g. 1
 * gives the second constant; an out-of-range int throws.
 */
package com.norrerio.beans;

import android.os.Parcel;
import android.os.Parcelable;

final class LetterFlagCreator implements Parcelable.Creator<LETTER_FLAG> {

	@Override
	public LETTER_FLAG createFromParcel(Parcel source) {
		return LETTER_FLAG.values()[source.readInt()];
	}

	@Override
	public LETTER_FLAG[] newArray(int size) {
		return new LETTER_FLAG[size];
	}
}
