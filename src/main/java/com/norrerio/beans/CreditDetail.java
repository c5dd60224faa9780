/*
 * Mutable bean describing one transferable debt: numbers, borrower, unit price and amounts, rates,
 * fee, remaining days, dates, project and interest values, plus preformatted rate and status
 * strings. Most numeric fields are boxed Double or Integer, so each stays null until set, while
 * endDays is a primitive int that defaults to 0. Every accessor only stores or returns a value;
 * none computes or checks anything, so derived figures such as fee or interest arrive already
 * computed.
 */
package com.norrerio.beans;

import java.util.Date;

public class CreditDetail {
	private String debtNum;                //债权编号 
	private String realName;               //借款人 
	/**
	 * price, rewardRate, transferRate, fee, interest, yearRate and value are Double, so unboxing
	 * one into a double before it is set throws NullPointerException.
	 */
	private Double price;                 //债权单价 
	/**
	 * The amount is kept as a String while price is numeric, so any arithmetic with it needs
	 * parsing first.
	 */
	private String creAmount;              //债权金额 
	private Double rewardRate;            //债权奖励比例 
	private Double transferRate;          //转让费率 
	private Double fee;                   //转让管理费 
	/**
	 * A primitive int, so an unset value reads as 0 rather than null, unlike the Integer fields
	 * around it.
	 */
	private int endDays;                  //转让剩余期限 
	private Date lastPayTime;             //最后还款时间 
	private Integer oldCreId;             //原债权ID 
	private String oldCreNum;             //原债权编号 
	private Integer hcount;
	private Integer zcount;
	private Integer projectId;            //项目id  
	private String projectName;           //项目名称 
	/**
	 * The remaining share count is text, not a number, so comparing or counting with it requires
	 * parsing.
	 */
	private String surplusCount;          //剩余转让份数 
	/**
	 * transferCreateTime, transferDate and transferCreateDate are three independent Date fields;
	 * no code ties them together, so each is set separately.
	 */
	private Date transferCreateTime;      //债权转让申请时间 
	private Date transferDate;
	private Date transferCreateDate;	  //债权转让时间
	private Integer interestDays;         //计息天数 
	private Double interest;              //利息 
	private Double yearRate;              //年化利率 
	private Double value; 				  //债权价值 
	/**
	 * transferPrice is a String alongside the numeric price field; the two are stored separately
	 * and not kept in step.
	 */
	private String transferPrice ;		  //转让单价
	/**
	 * transferInterest and transferInterestByDays are separate Doubles; neither is computed from
	 * interestDays or interest here.
	 */
	private Double transferInterest;
	private Double transferInterestByDays;
	

	public Integer getProjectId() {
		return projectId;
	}
	public void setProjectId(Integer projectId) {
		this.projectId = projectId;
	}
	public String getProjectName() {
		return projectName;
	}
	public void setProjectName(String projectName) {
		this.projectName = projectName;
	}
	public String getTransferPrice() {
		return transferPrice;
	}
	public void setTransferPrice(String transferPrice) {
		this.transferPrice = transferPrice;
	}
	public int getEndDays() {
		return endDays;
	}
	public void setEndDays(int endDays) {
		this.endDays = endDays;
	}
	public Double getTransferRate() {
		return transferRate;
	}
	public void setTransferRate(Double transferRate) {
		this.transferRate = transferRate;
	}
	public String getCreAmount() {
		return creAmount;
	}
	public void setCreAmount(String creAmount) {
		this.creAmount = creAmount;
	}
	public String getDebtNum() {
		return debtNum;
	}
	public void setDebtNum(String debtNum) {
		this.debtNum = debtNum;
	}
	public Integer getHcount() {
		return hcount;
	}
	public void setHcount(Integer hcount) {
		this.hcount = hcount;
	}
	public Double getInterest() {
		return interest;
	}
	public void setInterest(Double interest) {
		this.interest = interest;
	}
	public Integer getInterestDays() {
		return interestDays;
	}
	public void setInterestDays(Integer interestDays) {
		this.interestDays = interestDays;
	}
	public Date getLastPayTime() {
		return lastPayTime;
	}
	/**
	 * Stores the caller's Date object itself, so later changes to that Date show through
	 * getLastPayTime; the other Date setters behave the same way.
	 */
	public void setLastPayTime(Date lastPayTime) {
		this.lastPayTime = lastPayTime;
	}
	public Integer getOldCreId() {
		return oldCreId;
	}
	public void setOldCreId(Integer oldCreId) {
		this.oldCreId = oldCreId;
	}
	public String getOldCreNum() {
		return oldCreNum;
	}
	public void setOldCreNum(String oldCreNum) {
		this.oldCreNum = oldCreNum;
	}
	public Double getPrice() {
		return price;
	}
	public void setPrice(Double price) {
		this.price = price;
	}
	
	public String getRealName() {
		return realName;
	}
	public void setRealName(String realName) {
		this.realName = realName;
	}
	public Double getRewardRate() {
		return rewardRate;
	}
	public void setRewardRate(Double rewardRate) {
		this.rewardRate = rewardRate;
	}
	public String getSurplusCount() {
		return surplusCount;
	}
	public void setSurplusCount(String surplusCount) {
		this.surplusCount = surplusCount;
	}
	public Date getTransferCreateDate() {
		return transferCreateDate;
	}
	public void setTransferCreateDate(Date transferCreateDate) {
		this.transferCreateDate = transferCreateDate;
	}
	public Date getTransferCreateTime() {
		return transferCreateTime;
	}
	public void setTransferCreateTime(Date transferCreateTime) {
		this.transferCreateTime = transferCreateTime;
	}
	public Date getTransferDate() {
		return transferDate;
	}
	public void setTransferDate(Date transferDate) {
		this.transferDate = transferDate;
	}
	public Double getFee() {
		return fee;
	}
	public void setFee(Double fee) {
		this.fee = fee;
	}
	public Double getTransferInterest() {
		return transferInterest;
	}
	public void setTransferInterest(Double transferInterest) {
		this.transferInterest = transferInterest;
	}
	public Double getTransferInterestByDays() {
		return transferInterestByDays;
	}
	public void setTransferInterestByDays(Double transferInterestByDays) {
		this.transferInterestByDays = transferInterestByDays;
	}
	public Double getValue() {
		return value;
	}
	public void setValue(Double value) {
		this.value = value;
	}
	public Double getYearRate() {
		return yearRate;
	}
	public void setYearRate(Double yearRate) {
		this.yearRate = yearRate;
	}
	
	public Integer getZcount() {
		return zcount;
	}
	public void setZcount(Integer zcount) {
		this.zcount = zcount;
	}
	/**
	 * The three String fields these accessors use are declared at the bottom of the class; Java
	 * allows fields after methods, so this compiles as written.
	 */
	public String getYearRateString() {
		return yearRateString;
	}
	public void setYearRateString(String yearRateString) {
		this.yearRateString = yearRateString;
	}
	public String getRewardRateString() {
		return rewardRateString;
	}
	public void setRewardRateString(String rewardRateString) {
		this.rewardRateString = rewardRateString;
	}
	public String getCreStatus() {
		return creStatus;
	}
	public void setCreStatus(String creStatus) {
		this.creStatus = creStatus;
	}
	/**
	 * Preformatted text forms that sit beside the numeric yearRate and rewardRate; nothing here
	 * keeps the text and the numbers in step.
	 */
	private String yearRateString;
	private String rewardRateString;
	/**
	 * Status is free text; no allowed values are defined in this class.
	 */
	private String creStatus;
	

}
