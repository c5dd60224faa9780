/*
 * Repayment methods with labels, parcelled as the ordinal, plus a lookup by identifier.
 */
package com.norrerio.beans;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 还款方式
 */
public enum REPAYMENT_TYPE implements Parcelable {
	debx("等额本息"), debj("等额本金"), ycxhbfx("单期还本付息"), xxhb("按月还息");

	private final String value;

	REPAYMENT_TYPE(String value) {
		this.value = value;
	}

	public String getValue() {
		return value;
	}

	/** 按名称取还款方式，没有时返回null */
	public static REPAYMENT_TYPE getInstanse(String name) {
		for (REPAYMENT_TYPE type : values()) {
			if (type.name().equals(name)) {
				return type;
			}
		}
		return null;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeInt(ordinal());
	}

	public static final Parcelable.Creator<REPAYMENT_TYPE> CREATOR = new RepaymentTypeCreator();
}
