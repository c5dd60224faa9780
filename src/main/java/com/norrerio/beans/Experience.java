/*
 * Models one experience-fund grant with an id, amount, profit period and type. It is Parcelable,
 * so it can travel inside an Android Bundle or Intent, for instance nested in LoanInvestDetail.
 */
package com.norrerio.beans;

import android.os.Parcel;
import android.os.Parcelable;

public class Experience implements Parcelable {
    private String id;

    public Experience() {
    }

    public int getExpType() {
        return expType;
    }

    public void setExpType(int expType) {
        this.expType = expType;
    }

    /**体验金类型*/
    private int expType;

    private double amount;

    private int profitPeriod;

    /**
     * Reads the fields in exactly the order writeToParcel writes them: id, amount, profitPeriod,
     * expType. Changing the order on one side alone shifts every later value.
     */
    public Experience(Parcel in) {
        id = in.readString();
        amount = in.readDouble();
        profitPeriod = in.readInt();
        expType = in.readInt();
    }

    public int getProfitPeriod() {
        return profitPeriod;
    }

    public void setProfitPeriod(int profitPeriod) {
        this.profitPeriod = profitPeriod;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public double getAmount() {
        return amount;
    }

    public void setAmount(double amount) {
        this.amount = amount;
    }

    @Override
    public int describeContents() {
        // Returns 0 because the parcel holds no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeDouble(amount);
        dest.writeInt(profitPeriod);
        dest.writeInt(expType);
    }

    public static final Creator<Experience> CREATOR = new ExperienceCreator();

}
