/*
 * Models one loan listing with its rates, amounts, enum-typed category, repayment method, status
 * and guarantee kind, times, and several fields for tiered products. Every field goes into a
 * Parcel in writeToParcel and comes back in the same order in the Parcel constructor. The four
 * enum-like values travel as nested Parcelables. Getters and setters only store and return values:
 * the class derives nothing. For example, remainAmount is not computed from amount, and yearRateP
 * is not built from yearRate.
 */
package com.norrerio.std.beans;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Class Name: LoanObject.java
 * <p>Description: 标的</p>
 */
public class LoanObject implements Parcelable {


	/** 标的Logo标记信息(空可隐藏) */
	private String loanLogoFlag;

	
	/** 标的ID */
	private int id;
	/** 标的借款人Id */
	private int userId;
	/** 标的标题 */
	private String title;
	/** 标的年利率 */
	private float yearRate;
	/** 标的年利率带%符号 */
	private String yearRateP;
	/** 标的奖励利率 */
	private float rewardRate;
	/** 标的奖励利率带%符号 */
	private String rewardRateP;
	/** 标的借款期限 */
	private int repaymentMonths;
	/** 标的借款期限单位 */
	private String loanTypeUnit;
	/** 标的品种 */
	private BID_TYPE type;
	/** 标的总金额 */
	private double amount;
	/** 标的待募集金额 */
	private double remainAmount;
	/** 标的还款方式 */
	private REPAYMENT_TYPE repaymentType;
	/** 标的状态 */
	private BID_STATUS status;
	/** 标的发布时间 */
	private long publishTime;
	/** 标的发布时间距离时间格式化做成中文 */
	private String publishTimeStr;
	/** 担保方式 */
	private WARRANT_TYPE warrantType;
	/** 是否首投可投 */
	private String isNewbie;
	/** 是否有奖励 */
	private String isReward;
	/** 是否有抵押 */
	private String isMort;
	/** 是否担保 */
	private String isWarrant;
	/** 开始计息日，针分级产品 */
	private long repaidTime;
	/** 标满时间，针分级产品 */
	private long fullTime;
	/** 退出时间，针分级产品 */
	private long dealTime;
	/** 投资期限，针分级产品（单位：天） */
	private int bidDays;
	/** 基础资产描述，针分级产品 */
	private String descr;
	/** 流向，针分级产品 */
	private String remark;
	/** 进度，针分级产品 */
	private int process;
	/** 担保方（包含在担保方式的另一描述），针分级产品 */
	private int warrantOrg;
	/** 理财编号（针匹配理财分级产品详情，针分级产品） */
	private String investmentNumber;
	/** 标id */
	private int prodId;

	public LoanObject() {
		super();
	}

	/**
	 * Mirrors writeToParcel field for field. Adjacent fields of the same type are the risk here:
	 * swapping id and userId in one method alone would not fail, but would silently exchange their
	 * values.
	 */
	public LoanObject(Parcel in) {
		loanLogoFlag = in.readString();
		id = in.readInt();
		userId = in.readInt();
		title = in.readString();
		yearRate = in.readFloat();
		yearRateP = in.readString();
		rewardRate = in.readFloat();
		rewardRateP = in.readString();
		repaymentMonths = in.readInt();
		loanTypeUnit = in.readString();
		// Each enum-like type is resolved through its own class loader. A null written on the
		// other side comes back as null.
		type = in.readParcelable(BID_TYPE.class.getClassLoader());
		amount = in.readDouble();
		remainAmount = in.readDouble();
		repaymentType = in.readParcelable(REPAYMENT_TYPE.class
				.getClassLoader());
		status = in.readParcelable(BID_STATUS.class.getClassLoader());
		// publishTime and publishTimeStr are read separately, so the formatted text is whatever
		// the writer held, not something recomputed here.
		publishTime = in.readLong();
		publishTimeStr = in.readString();
		warrantType = in.readParcelable(WARRANT_TYPE.class.getClassLoader());
		isNewbie = in.readString();
		isReward = in.readString();
		isMort = in.readString();
		isWarrant = in.readString();
		repaidTime = in.readLong();
		fullTime = in.readLong();
		dealTime = in.readLong();
		bidDays = in.readInt();
		descr = in.readString();
		remark = in.readString();
		process = in.readInt();
		warrantOrg = in.readInt();
		investmentNumber = in.readString();
		prodId = in.readInt();
	}

	@Override
	public int describeContents() {
		// Zero means no file descriptors are included in the flattened object.
		return 0;
	}

	public double getAmount() {
		// amount and remainAmount are independent doubles. Nothing here keeps remainAmount at or
		// below amount.
		return amount;
	}

	public int getBidDays() {
		return bidDays;
	}

	public long getDealTime() {
		return dealTime;
	}

	public String getDescr() {
		return descr;
	}

	public long getFullTime() {
		return fullTime;
	}

	public int getId() {
		return id;
	}

	public String getInvestmentNumber() {
		return investmentNumber;
	}

	public String getIsMort() {
		return isMort;
	}

	/**
	 * Returns the raw string. The class does not turn it into a boolean, so callers decide which
	 * values count as true.
	 */
	public String getIsNewbie() {
		return isNewbie;
	}

	public String getIsReward() {
		return isReward;
	}

	public String getIsWarrant() {
		return isWarrant;
	}

	public String getLoanLogoFlag() {
		return loanLogoFlag;
	}

	public String getLoanTypeUnit() {
		return loanTypeUnit;
	}

	public int getProdId() {
		return prodId;
	}

	/**
	 * Returns process. Because the accessors are spelled getProess and setProess, JavaBeans-style
	 * introspection sees the property as proess.
	 */
	public int getProess() {
		return process;
	}

	public long getPublishTime() {
		return publishTime;
	}

	public String getPublishTimeStr() {
		return publishTimeStr;
	}

	public double getRemainAmount() {
		return remainAmount;
	}

	public String getRemark() {
		return remark;
	}

	public long getRepaidTime() {
		return repaidTime;
	}

	public int getRepaymentMonths() {
		return repaymentMonths;
	}

	/**
	 * Returns the stored value, which may be null if it was never set or was parceled as null.
	 */
	public REPAYMENT_TYPE getRepaymentType() {
		return repaymentType;
	}

	public float getRewardRate() {
		return rewardRate;
	}

	public String getRewardRateP() {
		return rewardRateP;
	}

	public BID_STATUS getStatus() {
		return status;
	}

	public String getTitle() {
		return title;
	}

	public BID_TYPE getType() {
		return type;
	}

	public int getUserId() {
		return userId;
	}

	public int getWarrantOrg() {
		return warrantOrg;
	}

	public WARRANT_TYPE getWarrantType() {
		return warrantType;
	}

	/**
	 * yearRate is a float, while yearRateP is a separate string. Updating one does not update the
	 * other.
	 */
	public float getYearRate() {
		return yearRate;
	}

	public String getYearRateP() {
		return yearRateP;
	}

	public void setAmount(double amount) {
		this.amount = amount;
	}

	public void setBidDays(int bidDays) {
		this.bidDays = bidDays;
	}

	public void setDealTime(long dealTime) {
		this.dealTime = dealTime;
	}

	public void setDescr(String descr) {
		this.descr = descr;
	}

	public void setFullTime(long fullTime) {
		this.fullTime = fullTime;
	}

	public void setId(int id) {
		this.id = id;
	}

	public void setInvestmentNumber(String investmentNumber) {
		this.investmentNumber = investmentNumber;
	}

	public void setIsMort(String isMort) {
		this.isMort = isMort;
	}

	public void setIsNewbie(String isNewbie) {
		this.isNewbie = isNewbie;
	}

	public void setIsReward(String isReward) {
		this.isReward = isReward;
	}

	public void setIsWarrant(String isWarrant) {
		this.isWarrant = isWarrant;
	}

	public void setLoanLogoFlag(String loanLogoFlag) {
		this.loanLogoFlag = loanLogoFlag;
	}

	public void setLoanTypeUnit(String loanTypeUnit) {
		this.loanTypeUnit = loanTypeUnit;
	}

	public void setProdId(int prodId) {
		this.prodId = prodId;
	}

	public void setProess(int process) {
		this.process = process;
	}

	public void setPublishTime(long publishTime) {
		this.publishTime = publishTime;
	}

	public void setPublishTimeStr(String publishTimeStr) {
		this.publishTimeStr = publishTimeStr;
	}

	/**
	 * Stores the value unchecked. Negative values or values above amount are accepted.
	 */
	public void setRemainAmount(double remainAmount) {
		this.remainAmount = remainAmount;
	}

	public void setRemark(String remark) {
		this.remark = remark;
	}

	public void setRepaidTime(long repaidTime) {
		this.repaidTime = repaidTime;
	}

	public void setRepaymentMonths(int repaymentMonths) {
		this.repaymentMonths = repaymentMonths;
	}

	public void setRepaymentType(REPAYMENT_TYPE repaymentType) {
		this.repaymentType = repaymentType;
	}

	public void setRewardRate(float rewardRate) {
		this.rewardRate = rewardRate;
	}

	public void setRewardRateP(String rewardRateP) {
		this.rewardRateP = rewardRateP;
	}

	/**
	 * Accepts null. writeToParcel then writes a null marker, and the constructor restores null.
	 */
	public void setStatus(BID_STATUS status) {
		this.status = status;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public void setType(BID_TYPE type) {
		this.type = type;
	}

	public void setUserId(int userId) {
		this.userId = userId;
	}

	public void setWarrantOrg(int warrantOrg) {
		this.warrantOrg = warrantOrg;
	}

	public void setWarrantType(WARRANT_TYPE warrantType) {
		this.warrantType = warrantType;
	}

	/**
	 * Pairs with setYearRateP, which must be called separately if the text form is to match.
	 */
	public void setYearRate(float yearRate) {
		this.yearRate = yearRate;
	}

	public void setYearRateP(String yearRateP) {
		this.yearRateP = yearRateP;
	}

	@Override
	public String toString() {
		// Lists fields in declaration order but leaves out loanLogoFlag and prodId, and labels
		// process as proess.
		return "LoanObject [id=" + id + ", userId=" + userId + ", title="
				+ title + ", yearRate=" + yearRate + ", yearRateP=" + yearRateP
				+ ", rewardRate=" + rewardRate + ", rewardRateP=" + rewardRateP
				+ ", repaymentMonths=" + repaymentMonths + ", loanTypeUnit="
				+ loanTypeUnit + ", type=" + type + ", amount=" + amount
				+ ", remainAmount=" + remainAmount + ", repaymentType="
				+ repaymentType + ", status=" + status + ", publishTime="
				+ publishTime + ", publishTimeStr=" + publishTimeStr
				+ ", warrantType=" + warrantType + ", isNewbie=" + isNewbie
				+ ", isReward=" + isReward + ", isMort=" + isMort
				+ ", isWarrant=" + isWarrant + ", repaidTime=" + repaidTime
				+ ", fullTime=" + fullTime + ", dealTime=" + dealTime
				+ ", bidDays=" + bidDays + ", descr=" + descr + ", remark="
				+ remark + ", proess=" + process + ", warrantOrg="
				+ warrantOrg + ", investmentNumber=" + investmentNumber + "]";
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// loanLogoFlag is written first because the constructor reads it first. The constructor
		// relies purely on position, not on names.
		dest.writeString(loanLogoFlag);
		dest.writeInt(id);
		dest.writeInt(userId);
		dest.writeString(title);
		dest.writeFloat(yearRate);
		dest.writeString(yearRateP);
		dest.writeFloat(rewardRate);
		dest.writeString(rewardRateP);
		dest.writeInt(repaymentMonths);
		dest.writeString(loanTypeUnit);
		// writeParcelable records the concrete class along with the content, which lets
		// readParcelable rebuild it with the supplied loader.
		dest.writeParcelable(type, flags);
		dest.writeDouble(amount);
		dest.writeDouble(remainAmount);
		dest.writeParcelable(repaymentType, flags);
		dest.writeParcelable(status, flags);
		dest.writeLong(publishTime);
		dest.writeString(publishTimeStr);
		dest.writeParcelable(warrantType, flags);
		dest.writeString(isNewbie);
		dest.writeString(isReward);
		dest.writeString(isMort);
		dest.writeString(isWarrant);
		dest.writeLong(repaidTime);
		dest.writeLong(fullTime);
		dest.writeLong(dealTime);
		dest.writeInt(bidDays);
		dest.writeString(descr);
		dest.writeString(remark);
		dest.writeInt(process);
		dest.writeInt(warrantOrg);
		dest.writeString(investmentNumber);
		dest.writeInt(prodId);
	}

	/**
	 * Required by Android's Parcelable contract under exactly this static field name.
	 */
	public final static Parcelable.Creator<LoanObject> CREATOR = new LoanObjectCreator();

}
