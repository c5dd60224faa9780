/*
 * Holds a string id and a double amount and passes them through an Android Parcel. writeToParcel
 * and the Parcel constructor must handle the fields in the same order.
 */
package com.norrerio.std.beans;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Class Name: Experience.java
 * <p>Description: 体验金Bean</p>
 */
public class Experience implements Parcelable {

	/** 体验金系统编号 */
	private String id;
	/** 体验金金额 */
	private double amount;

	public Experience() {
		super();
	}

	/**
	 * Reads id, then amount, in the order writeToParcel writes them. If this order differs, the
	 * string and double bytes are misread.
	 */
	public Experience(Parcel in) {
		id = in.readString();
		amount = in.readDouble();
	}

	@Override
	public int describeContents() {
		return 0;
	}

	public double getAmount() {
		return amount;
	}

	public String getId() {
		return id;
	}

	public void setAmount(double amount) {
		this.amount = amount;
	}

	public void setId(String id) {
		this.id = id;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(id);
		dest.writeDouble(amount);
	}

	/**
	 * Android looks this field up by the name CREATOR to rebuild instances from a Parcel.
	 */
	public static final Parcelable.Creator<Experience> CREATOR = new ExperienceCreator();

}
