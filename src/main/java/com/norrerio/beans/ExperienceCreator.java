/*
 * Rebuilds Experience objects from a Parcel through Experience's Parcel constructor and makes
 * typed arrays for Parcel's array reads.
 */
package com.norrerio.beans;

import android.os.Parcel;
import android.os.Parcelable;

final class ExperienceCreator implements Parcelable.Creator<Experience> {

	@Override
	public Experience[] newArray(int size) {
		return new Experience[size];
	}

	@Override
	public Experience createFromParcel(Parcel source) {
		return new Experience(source);
	}
}
