/*
 * Bundles the data about one loan that is used when investing: the LoanObject, an Experience,
 * available funds, bid limits and step, a system timestamp, an experience-days string and a
 * favorite flag. It is Parcelable. The two nested objects go out through writeParcelable and come
 * back through readParcelable with their class loaders, which also carries a null Experience or
 * LoanObject.
 */
package com.norrerio.beans;

import android.os.Parcel;
import android.os.Parcelable;

public class LoanInvestDetail implements Parcelable {


    /**
     * As an int, it defaults to 0 when never set.
     */
    private int myFavorite;           //0: 未收藏 1：已收藏
    public int getMyFavorite() {
        return myFavorite;
    }

    public void setMyFavorite(int myFavorite) {
        this.myFavorite = myFavorite;
    }

    /**
     * Nested objects are written through their own writeToParcel, so a change to the parcel layout
     * of LoanObject or Experience carries over here without edits.
     */
    private LoanObject loanObject;   //标的bean
    private Experience experience;   //体验金bean
    /**可投资金*/
    private double available;
    /**时间 时间戳*/
    private long systemTime;
    /**最小投标金额*/
    private double minBidAmount;
    /**最大投标金额*/
    private double maxBidAmount;
    /**投标步进*/
    private double stepAmount;
    private String experienceDays;//体验金类型 用于区分体验金

    public LoanObject getLoanObject() {
        return loanObject;
    }

    public void setLoanObject(LoanObject loanObject) {
        this.loanObject = loanObject;
    }

    public Experience getExperience() {
        return experience;
    }

    public void setExperience(Experience experience) {
        this.experience = experience;
    }

    public double getAvailable() {
        return available;
    }

    public void setAvailable(double available) {
        this.available = available;
    }

    public long getSystemTime() {
        return systemTime;
    }

    public void setSystemTime(long systemTime) {
        this.systemTime = systemTime;
    }

    public double getMinBidAmount() {
        return minBidAmount;
    }

    public void setMinBidAmount(double minBidAmount) {
        this.minBidAmount = minBidAmount;
    }

    public double getMaxBidAmount() {
        return maxBidAmount;
    }

    public void setMaxBidAmount(double maxBidAmount) {
        this.maxBidAmount = maxBidAmount;
    }


    @Override
    public int describeContents() {
        return 0;
    }

    public double getStepAmount() {
        return stepAmount;
    }

    public void setStepAmount(double stepAmount) {
        this.stepAmount = stepAmount;
    }

    /**
     * The accessor names use experience_days while the field is experienceDays, so the bean-style
     * property name is experience_days.
     */
    public String getExperience_days() {
        return experienceDays;
    }

    public void setExperience_days(String experienceDays) {
        this.experienceDays = experienceDays;
    }

    /**
     * The write order is the contract with the Parcel constructor. Fields are not read by name, so
     * swapping the writes of two doubles, such as minBidAmount and maxBidAmount, would silently
     * exchange their values.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(myFavorite);
        dest.writeParcelable(loanObject,flags);
        dest.writeParcelable(experience,flags);
        dest.writeDouble(minBidAmount);
        dest.writeDouble(maxBidAmount);
        dest.writeString(experienceDays);
        dest.writeDouble(stepAmount);
        dest.writeDouble(available);
        dest.writeLong(systemTime);
    }

    public LoanInvestDetail() {
    }

    public LoanInvestDetail(Parcel in) {
        myFavorite = in.readInt();
        // Passing the class loader lets readParcelable find the concrete class; the default loader
        // may not see the app's classes.
        loanObject = in.readParcelable(LoanObject.class.getClassLoader());
        experience = in.readParcelable(Experience.class.getClassLoader());
        minBidAmount = in.readDouble();
        maxBidAmount = in.readDouble();
        experienceDays = in.readString();
        stepAmount = in.readDouble();
        available = in.readDouble();
        systemTime = in.readLong();

    }

    public static final Creator<LoanInvestDetail> CREATOR = new LoanInvestDetailCreator();

}
