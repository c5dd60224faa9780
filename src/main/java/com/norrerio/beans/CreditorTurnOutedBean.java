/*
 * Carries the data of one creditor transfer record as plain mutable fields, with a getter and
 * setter pair for each and no logic of its own. Several amounts, rates and times are held twice,
 * as Double or Date values and as Strings. No accessor converts between these forms or keeps them
 * in step, so whoever fills the bean sets each form it needs. Because the class is Serializable
 * and every field is an Integer, Double, String or Date, Java serialization carries all of its
 * state.
 */
package com.norrerio.beans;

import java.io.Serializable;
import java.util.Date;

/**
 * No serialVersionUID is declared, so Java serialization derives one from the class shape. Adding,
 * removing or retyping a field changes that value, and streams written by the earlier shape then
 * fail to deserialize with InvalidClassException.
 */
public class CreditorTurnOutedBean implements Serializable{
    /**
     * Numeric fields use wrapper types, so each starts as null rather than 0 and its getter
     * returns null until the setter runs. Unboxing such a result, for example double p =
     * getPrice(), throws NullPointerException on a bean whose price was never set.
     */
    private Integer id;
    private String realName;
    private Double  price;
    private Double interest;
    private Integer interestDays;
    private Double interestReward;
    private Double yearRate;
    private Double rewardRate;
    private Integer remainPeriodNo;
    private Double  value;
    private Double amount;
    private Double transferInterest;
    private Double transferInterestByDays;
    private Double fee;
    private Double creditorTransferRate;

    /**
     * These fields hold text, not numbers, so summing or comparing them needs parsing first. A
     * value such as creAmount is independent of the Double amount, and setting one leaves the
     * other unchanged.
     */
    private String creAmount;
    private String transferFee;
    private String transferPrice;
    private String projectName;
    private String rewardRateString;
    private String yearRateString;
    private String transferCreateDate;
    private String transferDate;
    private String surplusCount;
    private String oldCreNum;
    private String creStatus;
    private String lastPayTime;
    /**
     * Both Date setters store the reference they are given, and the getters return that same
     * mutable object. A caller that later changes the Date therefore changes the value seen
     * through this bean.
     */
    private Date createTime;
    private Date transferCreateTime;
    private Integer zcount;
    private Integer hcount;
    /**
     * The old and new ids and users sit side by side. Nothing here ties newCreId to oldCreId or
     * checks that they differ, so each pair is set separately.
     */
    private Integer newCreId;
    private Integer newUser;
    private Integer oldCreId;
    private Integer oldUser;
    private Integer projectId;

    public Double getCreditorTransferRate() {
        return creditorTransferRate;
    }

    public void setCreditorTransferRate(Double creditorTransferRate) {
        this.creditorTransferRate = creditorTransferRate;
    }

    public Date getTransferCreateTime() {
        return transferCreateTime;
    }

    public void setTransferCreateTime(Date transferCreateTime) {
        this.transferCreateTime = transferCreateTime;
    }

    public Double getAmount() {
        return amount;
    }

    public void setAmount(Double amount) {
        this.amount = amount;
    }

    public String getCreStatus() {
        return creStatus;
    }

    public void setCreStatus(String creStatus) {
        this.creStatus = creStatus;
    }

    public String getCreAmount() {
        return creAmount;
    }

    public void setCreAmount(String creAmount) {
        this.creAmount = creAmount;
    }

    public Integer getHcount() {
        return hcount;
    }

    public void setHcount(Integer hcount) {
        this.hcount = hcount;
    }

    public Date getCreateTime() {
        return createTime;
    }

    public void setCreateTime(Date createTime) {
        this.createTime = createTime;
    }

    public Double getFee() {
        return fee;
    }

    public void setFee(Double fee) {
        this.fee = fee;
    }

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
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

    public Double getInterestReward() {
        return interestReward;
    }

    public void setInterestReward(Double interestReward) {
        this.interestReward = interestReward;
    }

    public String getLastPayTime() {
        return lastPayTime;
    }

    public void setLastPayTime(String lastPayTime) {
        this.lastPayTime = lastPayTime;
    }

    public Integer getNewCreId() {
        return newCreId;
    }

    public void setNewCreId(Integer newCreId) {
        this.newCreId = newCreId;
    }

    public Integer getNewUser() {
        return newUser;
    }

    public void setNewUser(Integer newUser) {
        this.newUser = newUser;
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

    public Integer getOldUser() {
        return oldUser;
    }

    public void setOldUser(Integer oldUser) {
        this.oldUser = oldUser;
    }

    public Double getPrice() {
        return price;
    }

    public void setPrice(Double price) {
        this.price = price;
    }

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

    public String getRealName() {
        return realName;
    }

    public void setRealName(String realName) {
        this.realName = realName;
    }

    public Integer getRemainPeriodNo() {
        return remainPeriodNo;
    }

    public void setRemainPeriodNo(Integer remainPeriodNo) {
        this.remainPeriodNo = remainPeriodNo;
    }

    public Double getRewardRate() {
        return rewardRate;
    }

    public void setRewardRate(Double rewardRate) {
        this.rewardRate = rewardRate;
    }

    public String getRewardRateString() {
        return rewardRateString;
    }

    public void setRewardRateString(String rewardRateString) {
        this.rewardRateString = rewardRateString;
    }

    public String getSurplusCount() {
        return surplusCount;
    }

    public void setSurplusCount(String surplusCount) {
        this.surplusCount = surplusCount;
    }

    public String getTransferCreateDate() {
        return transferCreateDate;
    }

    public void setTransferCreateDate(String transferCreateDate) {
        this.transferCreateDate = transferCreateDate;
    }

    public String getTransferDate() {
        return transferDate;
    }

    public void setTransferDate(String transferDate) {
        this.transferDate = transferDate;
    }

    public String getTransferFee() {
        return transferFee;
    }

    public void setTransferFee(String transferFee) {
        this.transferFee = transferFee;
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

    public String getTransferPrice() {
        return transferPrice;
    }

    public void setTransferPrice(String transferPrice) {
        this.transferPrice = transferPrice;
    }

    /**
     * value, price and amount are three distinct Double fields. No accessor derives one from
     * another, so each reflects only what its own setter last stored.
     */
    public Double getValue() {
        return value;
    }

    public void setValue(Double value) {
        this.value = value;
    }

    /**
     * yearRate and yearRateString are stored apart. Calling setYearRate leaves getYearRateString
     * returning its earlier value, which may be null.
     */
    public Double getYearRate() {
        return yearRate;
    }

    public void setYearRate(Double yearRate) {
        this.yearRate = yearRate;
    }

    public String getYearRateString() {
        return yearRateString;
    }

    public void setYearRateString(String yearRateString) {
        this.yearRateString = yearRateString;
    }

    public Integer getZcount() {
        return zcount;
    }

    /**
     * The setter accepts null, which leaves the field as unset as on a new bean.
     */
    public void setZcount(Integer zcount) {
        this.zcount = zcount;
    }
}
