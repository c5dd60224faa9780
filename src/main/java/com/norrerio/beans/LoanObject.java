/*
 * Describes one loan listing with its rates, term, amounts, status enums, timestamps, flag strings
 * and voucher markers. It is Parcelable, so it can be nested in LoanInvestDetail or passed on its
 * own. The accessors are plain; the only logic sits in writeToParcel and the Parcel constructor.
 * These two move fields through the Parcel in one fixed order, encoding each enum as its ordinal
 * or -1 for null and each boolean as a single byte. Any field added to the parcel must be added at
 * the same position on both sides.
 */
package com.norrerio.beans;

import android.os.Parcel;
import android.os.Parcelable;

public class LoanObject implements Parcelable {

    /**
     * id and investmentNumber are separate fields; investmentNumber is kept as a String and is not
     * computed from id here.
     */
    private int id;                  // 标的id
    private int userId;              // 创建人
    private String title;               // 标的标题
    /**
     * A float keeps about seven significant digits, so a rate of 12.5 is exact but 10.1 is stored
     * as a nearby value. yearRateP holds the text form separately and is not derived from it.
     */
    private float yearRate;             // 年利率 10,12.5
    private String yearRateP;           // 年利率 百分号形式 10%,12.5%
    /**
     * Nothing in this class scales the rate, so a stored 0.8 stays 0.8 and any conversion, for
     * example to 0.008, happens in the caller.
     */
    private float rewardRate;           // 复利率 0.8 %%使用时记得除以100
    private String rewardRateP;         // 复利率
    private int repaymentMonths;     // 借款周期 1,7 (10,14 月标)
    private String loanTypeUnit;        // 借款周期单位 年,月,周
    /**
     * The four enum fields travel through the Parcel as ordinals, so what gets stored is the index
     * of each constant in its enum.
     */
    private BID_TYPE type;               // 标的类型 悠悠出的标
    private double amount;              // 标的总金额
    /**
     * remainAmount is stored as given; nothing keeps it at or below amount.
     */
    private double remainAmount;        // 标的剩余可投额度
    private REPAYMENT_TYPE repaymentType; // 还款方式 分期还款
    private BID_STATUS status;            // 标的状态 发布中

    /**
     * The long times default to 0 when never set. publishTimeStr is a separate text form and is
     * not derived from publishTime.
     */
    private long publishTime;        //  发布时间
    private long sysTime;            //  服务器当前时间
    private String  publishTimeStr;       //  发布时间

    private WARRANT_TYPE warrantType;         // 担保方式
    /**
     * These flags are Strings, not booleans, so checks compare text such as "1". An unset flag is
     * null, and calling equals on it throws NullPointerException.
     */
    private String isNewbie;         //0-非新手标 1-新手标
    private String isReward;         //0-不使用   1-使用复利率 加息4%,100
    private String isMort;           //0-不支持   1-支持抵押  个人住房,个人汽车,企业汽车,企业生产设备,企业房产
    private String isWarrant;        //0-不支持   1-支持质押  担保本公司

    private long repaidTime;//  结标时间
    private long fullTime;//    筹满时间
    private long dealTime; //   成交时间

    private int bidDays;//标的投标期
    private String descr;
    private String remark;      // 标的备注
    /**
     * process is a plain int; no check keeps it within 0 to 100.
     */
    private int process;        //标的已完成的百分比
    private int warrantOrg;     // 担保机构Id
    private String investmentNumber;//标的Id 16进制显示
    private int prodId; //产品id  0是新手标 1是悠悠出
    private String statusDescr; //状态描述
    private double minAmount;//  商城标的最小金额
    private double maxAmount;//  商城标的最大金额
    private String   isBidCount; //  是否使用层级利率 0 : 部使用  1: 使用

    public String getRepaymentTypeDescr() {
        return repaymentTypeDescr;
    }

    public void setRepaymentTypeDescr(String repaymentTypeDescr) {
        this.repaymentTypeDescr = repaymentTypeDescr;
    }

    private String repaymentTypeDescr;


    // 金币券标识
    private boolean goldVouchers;
    // 比率券标识
    private boolean ratesVouchers;

    /**
     * loanLogoFlag is declared late but is written and read first in the Parcel, so its place in
     * the stream does not follow declaration order.
     */
    private String loanLogoFlag;

    public String getLoanLogoFlag() {
        return loanLogoFlag;
    }

    public void setLoanLogoFlag(String loanLogoFlag) {
        this.loanLogoFlag = loanLogoFlag;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getUserId() {
        return userId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public float getYearRate() {
        return yearRate;
    }

    public void setYearRate(float yearRate) {
        this.yearRate = yearRate;
    }

    public String getYearRateP() {
        return yearRateP;
    }

    public void setYearRateP(String yearRateP) {
        this.yearRateP = yearRateP;
    }

    public float getRewardRate() {
        return rewardRate;
    }

    public void setRewardRate(float rewardRate) {
        this.rewardRate = rewardRate;
    }

    public String getRewardRateP() {
        return rewardRateP;
    }

    public void setRewardRateP(String rewardRateP) {
        this.rewardRateP = rewardRateP;
    }

    public int getRepaymentMonths() {
        return repaymentMonths;
    }

    public void setRepaymentMonths(int repaymentMonths) {
        this.repaymentMonths = repaymentMonths;
    }

    public String getLoanTypeUnit() {
        return loanTypeUnit;
    }

    public void setLoanTypeUnit(String loanTypeUnit) {
        this.loanTypeUnit = loanTypeUnit;
    }

    public BID_TYPE getType() {
        return type;
    }

    public void setType(BID_TYPE type) {
        this.type = type;
    }

    public double getAmount() {
        return amount;
    }

    public void setAmount(double amount) {
        this.amount = amount;
    }

    public double getRemainAmount() {
        return remainAmount;
    }

    public void setRemainAmount(double remainAmount) {
        this.remainAmount = remainAmount;
    }

    public REPAYMENT_TYPE getRepaymentType() {
        return repaymentType;
    }

    public void setRepaymentType(REPAYMENT_TYPE repaymentType) {
        this.repaymentType = repaymentType;
    }

    public BID_STATUS getStatus() {
        return status;
    }

    public void setStatus(BID_STATUS status) {
        this.status = status;
    }

    public long getPublishTime() {
        return publishTime;
    }

    public void setPublishTime(long publishTime) {
        this.publishTime = publishTime;
    }

    public long getSysTime() {
        return sysTime;
    }

    public void setSysTime(long sysTime) {
        this.sysTime = sysTime;
    }

    public String getPublishTimeStr() {
        return publishTimeStr;
    }

    public void setPublishTimeStr(String publishTimeStr) {
        this.publishTimeStr = publishTimeStr;
    }

    public WARRANT_TYPE getWarrantType() {
        return warrantType;
    }

    public void setWarrantType(WARRANT_TYPE warrantType) {
        this.warrantType = warrantType;
    }

    public String getIsNewbie() {
        return isNewbie;
    }

    public void setIsNewbie(String isNewbie) {
        this.isNewbie = isNewbie;
    }

    public String getIsReward() {
        return isReward;
    }

    public void setIsReward(String isReward) {
        this.isReward = isReward;
    }

    public String getIsMort() {
        return isMort;
    }

    public void setIsMort(String isMort) {
        this.isMort = isMort;
    }

    public String getIsWarrant() {
        return isWarrant;
    }

    public void setIsWarrant(String isWarrant) {
        this.isWarrant = isWarrant;
    }

    public long getRepaidTime() {
        return repaidTime;
    }

    public void setRepaidTime(long repaidTime) {
        this.repaidTime = repaidTime;
    }

    public long getFullTime() {
        return fullTime;
    }

    public void setFullTime(long fullTime) {
        this.fullTime = fullTime;
    }

    public long getDealTime() {
        return dealTime;
    }

    public void setDealTime(long dealTime) {
        this.dealTime = dealTime;
    }

    public int getBidDays() {
        return bidDays;
    }

    public void setBidDays(int bidDays) {
        this.bidDays = bidDays;
    }

    public String getDescr() {
        return descr;
    }

    public void setDescr(String descr) {
        this.descr = descr;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    /**
     * getProess and setProess are the accessors for process, so bean-style property lookup sees
     * the name proess.
     */
    public int getProess() {
        return process;
    }

    public void setProess(int process) {
        this.process = process;
    }

    public int getWarrantOrg() {
        return warrantOrg;
    }

    public void setWarrantOrg(int warrantOrg) {
        this.warrantOrg = warrantOrg;
    }

    public String getInvestmentNumber() {
        return investmentNumber;
    }

    public void setInvestmentNumber(String investmentNumber) {
        this.investmentNumber = investmentNumber;
    }

    public int getProdId() {
        return prodId;
    }

    public void setProdId(int prodId) {
        this.prodId = prodId;
    }

    public String getStatusDescr() {
        return statusDescr;
    }

    public void setStatusDescr(String statusDescr) {
        this.statusDescr = statusDescr;
    }

    public double getMinAmount() {
        return minAmount;
    }

    public void setMinAmount(double minAmount) {
        this.minAmount = minAmount;
    }

    public double getMaxAmount() {
        return maxAmount;
    }

    public void setMaxAmount(double maxAmount) {
        this.maxAmount = maxAmount;
    }

    public String getIsBidCount() {
        return isBidCount;
    }

    public void setIsBidCount(String isBidCount) {
        this.isBidCount = isBidCount;
    }

    /**
     * The boolean getters use the is prefix, so their property names are goldVouchers and
     * ratesVouchers.
     */
    public boolean isGoldVouchers() {
        return goldVouchers;
    }

    public void setGoldVouchers(boolean goldVouchers) {
        this.goldVouchers = goldVouchers;
    }

    public boolean isRatesVouchers() {
        return ratesVouchers;
    }

    public void setRatesVouchers(boolean ratesVouchers) {
        this.ratesVouchers = ratesVouchers;
    }

    @Override
    public int describeContents() {
        // Returns 0 because the parcel holds no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The Parcel holds no field names or length markers, only values in sequence. Null Strings
        // pass through writeString and readString as null.
        dest.writeString(this.loanLogoFlag);
        dest.writeInt(this.id);
        dest.writeInt(this.userId);
        dest.writeString(this.title);
        dest.writeFloat(this.yearRate);
        dest.writeString(this.yearRateP);
        dest.writeFloat(this.rewardRate);
        dest.writeString(this.rewardRateP);
        dest.writeInt(this.repaymentMonths);
        dest.writeString(this.loanTypeUnit);
        // -1 is the null marker. A non-null value writes ordinal(), so the third constant of
        // BID_TYPE writes 2.
        dest.writeInt(this.type == null ? -1 : this.type.ordinal());
        dest.writeDouble(this.amount);
        dest.writeDouble(this.remainAmount);
        dest.writeInt(this.repaymentType == null ? -1 : this.repaymentType.ordinal());
        dest.writeInt(this.status == null ? -1 : this.status.ordinal());
        // Times are written as raw longs, so their unit is whatever the setter received.
        dest.writeLong(this.publishTime);
        dest.writeLong(this.sysTime);
        dest.writeString(this.publishTimeStr);
        dest.writeInt(this.warrantType == null ? -1 : this.warrantType.ordinal());
        dest.writeString(this.isNewbie);
        dest.writeString(this.isReward);
        dest.writeString(this.isMort);
        dest.writeString(this.isWarrant);
        dest.writeLong(this.repaidTime);
        dest.writeLong(this.fullTime);
        dest.writeLong(this.dealTime);
        dest.writeInt(this.bidDays);
        dest.writeString(this.descr);
        dest.writeString(this.remark);
        dest.writeInt(this.process);
        dest.writeInt(this.warrantOrg);
        dest.writeString(this.investmentNumber);
        dest.writeInt(this.prodId);
        dest.writeString(this.statusDescr);
        dest.writeDouble(this.minAmount);
        dest.writeDouble(this.maxAmount);
        dest.writeString(this.isBidCount);
        // The two voucher markers close the stream, so they must stay last in the Parcel
        // constructor as well.
        dest.writeByte(this.goldVouchers ? (byte) 1 : (byte) 0);
        dest.writeByte(this.ratesVouchers ? (byte) 1 : (byte) 0);
    }

    /**
     * Leaves every field at its default: 0, false or null, including the enums.
     */
    public LoanObject() {
    }

    /**
     * Because this constructor is protected, code outside the package and its subclasses cannot
     * call it directly. It expects a Parcel positioned at the start of what writeToParcel
     * produced.
     */
    protected LoanObject(Parcel in) {
        this.loanLogoFlag = in.readString();
        this.id = in.readInt();
        this.userId = in.readInt();
        this.title = in.readString();
        this.yearRate = in.readFloat();
        this.yearRateP = in.readString();
        this.rewardRate = in.readFloat();
        this.rewardRateP = in.readString();
        this.repaymentMonths = in.readInt();
        this.loanTypeUnit = in.readString();
        // Turns the stored int back into a constant: -1 gives null and 2 gives
        // BID_TYPE.values()[2]. A value outside the array, for example after constants are
        // removed, throws ArrayIndexOutOfBoundsException.
        int tmpType = in.readInt();
        this.type = tmpType == -1 ? null : BID_TYPE.values()[tmpType];
        this.amount = in.readDouble();
        this.remainAmount = in.readDouble();
        // The same -1 check applies to every enum read, so any enum field may come back null.
        int tmpRepaymentType = in.readInt();
        this.repaymentType = tmpRepaymentType == -1 ? null : REPAYMENT_TYPE.values()[tmpRepaymentType];
        int tmpStatus = in.readInt();
        this.status = tmpStatus == -1 ? null : BID_STATUS.values()[tmpStatus];
        this.publishTime = in.readLong();
        this.sysTime = in.readLong();
        this.publishTimeStr = in.readString();
        int tmpWarrantType = in.readInt();
        this.warrantType = tmpWarrantType == -1 ? null : WARRANT_TYPE.values()[tmpWarrantType];
        this.isNewbie = in.readString();
        this.isReward = in.readString();
        this.isMort = in.readString();
        this.isWarrant = in.readString();
        this.repaidTime = in.readLong();
        this.fullTime = in.readLong();
        this.dealTime = in.readLong();
        this.bidDays = in.readInt();
        this.descr = in.readString();
        this.remark = in.readString();
        this.process = in.readInt();
        this.warrantOrg = in.readInt();
        this.investmentNumber = in.readString();
        this.prodId = in.readInt();
        this.statusDescr = in.readString();
        this.minAmount = in.readDouble();
        this.maxAmount = in.readDouble();
        this.isBidCount = in.readString();
        // Any nonzero byte reads as true, which matches the 1 written for true.
        this.goldVouchers = in.readByte() != 0;
        this.ratesVouchers = in.readByte() != 0;
    }

    /**
     * Android finds the unmarshalling factory through this public static final field named
     * CREATOR. Renaming or removing it stops the class from being read back out of a Parcel.
     */
    public static final Creator<LoanObject> CREATOR = new LoanObjectCreator();
}
