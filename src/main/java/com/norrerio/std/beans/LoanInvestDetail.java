/*
 * Gathers one loan's detail data for transport in a Parcel: a favorite flag, a nested LoanObject
 * and Experience, a system time and three bid-amount limits. writeToParcel writes the primitives
 * and the two nested Parcelables in one fixed order, and the Parcel constructor reads them back in
 * that same order. A new field must be added at the same position in both methods.
 */
package com.norrerio.std.beans;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Class Name: LoanInvestDetail.java
 * <p>Description: 标的详情</p>
 */
public class LoanInvestDetail implements Parcelable {

	/** 标的收藏状态 */
	private int myFavorite;
	/** 标详情  */
	private LoanObject loanObject;
	/** 体验金  */
	private Experience experience;
	// ---标的可投金额参数---
	/** 标的系统时间 */
	private long systemTime;
	/** 可用投标金额 */
	private double available;
	/** 最低投标金额 */
	private double minBidAmount;
	/** 最高投标金额 */
	private double maxBidAmount;

	public LoanInvestDetail() {
		super();
	}

	/**
	 * Pairs one-to-one with writeToParcel. If myFavorite were read after the nested objects, the
	 * int would be taken from their bytes.
	 */
	public LoanInvestDetail(Parcel in) {
		myFavorite = in.readInt();
		// The nested class's own loader lets the Parcel resolve the concrete class it recorded. A
		// null written by writeParcelable is read back as null.
		loanObject = in.readParcelable(LoanObject.class.getClassLoader());
		experience = in.readParcelable(Experience.class.getClassLoader());
		systemTime = in.readLong();
		available = in.readDouble();
		minBidAmount = in.readDouble();
		maxBidAmount = in.readDouble();
	}

	@Override
	public int describeContents() {
		// Zero marks that the flattened form carries no file descriptors.
		return 0;
	}

	public double getAvailable() {
		return available;
	}

	public Experience getExperience() {
		return experience;
	}

	public LoanObject getLoanObject() {
		return loanObject;
	}

	public double getMaxBidAmount() {
		return maxBidAmount;
	}

	public double getMinBidAmount() {
		return minBidAmount;
	}

	public int getMyFavorite() {
		return myFavorite;
	}

	public long getSystemTime() {
		return systemTime;
	}

	public void setAvailable(double available) {
		this.available = available;
	}

	public void setExperience(Experience experience) {
		this.experience = experience;
	}

	public void setLoanObject(LoanObject loanObject) {
		this.loanObject = loanObject;
	}

	public void setMaxBidAmount(double maxBidAmount) {
		this.maxBidAmount = maxBidAmount;
	}

	public void setMinBidAmount(double minBidAmount) {
		this.minBidAmount = minBidAmount;
	}

	public void setMyFavorite(int myFavorite) {
		this.myFavorite = myFavorite;
	}

	public void setSystemTime(long systemTime) {
		this.systemTime = systemTime;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeInt(myFavorite);
		// The caller's flags are forwarded, so nested objects are written with the same context.
		dest.writeParcelable(loanObject, flags);
		dest.writeParcelable(experience, flags);
		dest.writeLong(systemTime);
		dest.writeDouble(available);
		dest.writeDouble(minBidAmount);
		// maxBidAmount is written last because the constructor reads it last.
		dest.writeDouble(maxBidAmount);
	}

	/**
	 * Android finds this static field by name when unparceling.
	 */
	public final static Parcelable.Creator<LoanInvestDetail> CREATOR = new LoanInvestDetailCreator();

}
