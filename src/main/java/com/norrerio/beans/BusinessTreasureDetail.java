/*
 * Holds one product's figures and a user's position in it as a plain serializable bean.
 * Descriptive text and rates are strings, amounts and interest are doubles, and counts are ints.
 * Each accessor reads or writes a single field with no validation or conversion. As a result,
 * unset numeric fields read as zero, which callers cannot tell apart from a real zero, and unset
 * strings read as null. listSum, a map that is passed in and out by reference, is the only nested
 * structure.
 */
package com.norrerio.beans;

import java.io.Serializable;
import java.util.Map;

/***
 * 宝箱详情实体类
 */
public class BusinessTreasureDetail implements Serializable {
    /** 产品简介 */
    private String productDetail;
    /** 年化收益率 */
    private String releaseRate;
    /** 起投金额 */
    private String startPurchaseAmount;
    /**
     * This field and the next are kept as strings, unlike the numeric interest figures below. They
     * come back exactly as set, or as null when never set.
     */
    private String wanInterest;
    private String moreInterest;
    /** 投资额 */
    private double investmentAmount;
    /** 总额 */
    private double totalAmount;
    /** 当前可赎回的金额 */
    private double redeemAmount;
    /** 昨日收益 */
    private double yesterInterest;
    /** 累计收益 */
    private double totalInterest;
    /***免费转入、转出次数*/
    private String freeNumber;
    /**免费转入、转出剩余次数*/
    private int freeNumberSurplus;
    /** 每次 超出次数 手续费 */
    private double eachFee;
    /**可转入金额*/
    private double availableTurnIn;
    /**可转出金额*/
    private double availableTurnOut;
    /*****超出免费次数转入金额*****/
    private double totalAmountTurnIn;
    /*****超出免费次数转出金额*****/
    private double totalAmountTurnOut;
    /*****用户可转出金额*****/
    private double userAvailableOut;
    /**每年多少天*/
    private int yearDays;
    /**
     * A plain double like the other amounts. Nothing in this class links it to totalAmount,
     * redeemAmount or the transfer limits, so keeping such figures consistent is left to whoever
     * fills the bean.
     */
    private double lockedAmount;

    /*****用户可转入金额*****/
    private double userAvailableIn;
    /**
     * Defaults to 0.0 when the source never sets it.
     */
    private double overflowAmount;

    /**
     * Values are typed Object, so readers must cast each entry. For Java serialization of this
     * bean to succeed, the map and every value in it must themselves be serializable.
     */
    private Map<String ,Object> listSum;

    public double getOverflowAmount() {
        return overflowAmount;
    }

    public void setOverflowAmount(double overflowAmount) {
        this.overflowAmount = overflowAmount;
    }

    /**
     * Returns the stored map itself, not a copy, so changes made by the caller show up in this
     * bean.
     */
    public Map<String, Object> getListSum() {
        return listSum;
    }

    /**
     * Keeps the caller's map by reference, so later edits to that map change this bean's content.
     * A null map is stored and later returned as null.
     */
    public void setListSum(Map<String, Object> listSum) {
        this.listSum = listSum;
    }

    public double getUserAvailableIn() {
        return userAvailableIn;
    }

    public void setUserAvailableIn(double userAvailableIn) {
        this.userAvailableIn = userAvailableIn;
    }

    public double getUserAvailableOut() {
        return userAvailableOut;
    }

    public void setUserAvailableOut(double userAvailableOut) {
        this.userAvailableOut = userAvailableOut;
    }

    /**
     * Reads 0 if never set, because an int field defaults to zero.
     */
    public int getYearDays() {
        return yearDays;
    }

    public void setYearDays(int yearDays) {
        this.yearDays = yearDays;
    }

    /**
     * The total, the redeemable amount and the interest figures are independent doubles. No getter
     * derives one from another.
     */
    public double getTotalAmount() {
        return totalAmount;
    }

    public void setTotalAmount(double totalAmount) {
        this.totalAmount = totalAmount;
    }

    public double getYesterInterest() {
        return yesterInterest;
    }

    public void setYesterInterest(double yesterInterest) {
        this.yesterInterest = yesterInterest;
    }

    public double getTotalInterest() {
        return totalInterest;
    }

    public void setTotalInterest(double totalInterest) {
        this.totalInterest = totalInterest;
    }

    public String getProductDetail() {
        return productDetail;
    }

    public void setProductDetail(String productDetail) {
        this.productDetail = productDetail;
    }

    public String getReleaseRate() {
        return releaseRate;
    }

    public void setReleaseRate(String releaseRate) {
        this.releaseRate = releaseRate;
    }

    public String getStartPurchaseAmount() {
        return startPurchaseAmount;
    }

    public void setStartPurchaseAmount(String startPurchaseAmount) {
        this.startPurchaseAmount = startPurchaseAmount;
    }

    public String getWanInterest() {
        return wanInterest;
    }

    public void setWanInterest(String wanInterest) {
        this.wanInterest = wanInterest;
    }

    public String getMoreInterest() {
        return moreInterest;
    }

    public void setMoreInterest(String moreInterest) {
        this.moreInterest = moreInterest;
    }

    public double getInvestmentAmount() {
        return investmentAmount;
    }

    public void setInvestmentAmount(double investmentAmount) {
        this.investmentAmount = investmentAmount;
    }

    public double getRedeemAmount() {
        return redeemAmount;
    }

    public void setRedeemAmount(double redeemAmount) {
        this.redeemAmount = redeemAmount;
    }

    /**
     * freeNumber is text while the remaining count in freeNumberSurplus is an int, so comparing
     * them requires the caller to parse freeNumber first.
     */
    public String getFreeNumber() {
        return freeNumber;
    }

    public void setFreeNumber(String freeNumber) {
        this.freeNumber = freeNumber;
    }

    /**
     * The fee is returned as stored. No method here multiplies it by the number of transfers
     * beyond the free ones.
     */
    public double getEachFee() {
        return eachFee;
    }

    public void setEachFee(double eachFee) {
        this.eachFee = eachFee;
    }

    public double getAvailableTurnOut() {
        return availableTurnOut;
    }

    public void setAvailableTurnOut(double availableTurnOut) {
        this.availableTurnOut = availableTurnOut;
    }

    public int getFreeNumberSurplus() {
        return freeNumberSurplus;
    }

    public void setFreeNumberSurplus(int freeNumberSurplus) {
        this.freeNumberSurplus = freeNumberSurplus;
    }

    /**
     * The available and over-limit amounts for transfers in and out are four separate fields.
     * Setting one leaves the others unchanged.
     */
    public double getAvailableTurnIn() {
        return availableTurnIn;
    }

    public void setAvailableTurnIn(double availableTurnIn) {
        this.availableTurnIn = availableTurnIn;
    }

    public double getTotalAmountTurnIn() {
        return totalAmountTurnIn;
    }

    public void setTotalAmountTurnIn(double totalAmountTurnIn) {
        this.totalAmountTurnIn = totalAmountTurnIn;
    }

    public double getTotalAmountTurnOut() {
        return totalAmountTurnOut;
    }

    public void setTotalAmountTurnOut(double totalAmountTurnOut) {
        this.totalAmountTurnOut = totalAmountTurnOut;
    }

    /**
     * Returns 0.0 when the field was never set, in the same way as every other double getter here.
     */
    public double getLockedAmount() {
        return lockedAmount;
    }

    public void setLockedAmount(double lockedAmount) {
        this.lockedAmount = lockedAmount;
    }
}
