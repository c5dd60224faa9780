/*
 * Collects the figures of one investment payment, such as investTotal, useAccount, cardExtraPay,
 * voucherAmount and actualPay, together with bid, voucher, experience and paper ids. It is a
 * Serializable bean with plain getter and setter pairs. No method computes or checks any relation
 * between the amounts, so callers set each value themselves.
 */
package com.norrerio.beans;

import java.io.Serializable;

/**
 * With no declared serialVersionUID, Java serialization computes one from the class shape, so any
 * field change alters it.
 */
public class InvestmentToQuickPay implements Serializable {

    /**
     * The double and int fields default to 0. A bean with an unset amount or bidId therefore reads
     * as 0 and cannot be told apart from an explicit zero.
     */
    private double actualPay;
    private String expericenceId;
    private int bidId;
    private String loanTypeUnit;
    private String repaymentMonths;
    private double investTotal;
    private double cardExtraPay;
    private double useAccount;
    private double voucherAmount;
    /**
     * The String ids start as null and stay null until set. repaymentMonths is a String here,
     * unlike the int in LoanObject.
     */
    private String voucherId;

    private String interestPaperId;

    public double getUseAccount() {
        return useAccount;
    }

    public void setUseAccount(double useAccount) {
        this.useAccount = useAccount;
    }

    public double getCardExtraPay() {
        return cardExtraPay;
    }

    public void setCardExtraPay(double cardExtraPay) {
        this.cardExtraPay = cardExtraPay;
    }

    public double getActualPay() {
        return actualPay;
    }

    public void setActualPay(double actualPay) {
        this.actualPay = actualPay;
    }

    public double getVoucherAmount() {
        return voucherAmount;
    }

    public void setVoucherAmount(double voucherAmount) {
        this.voucherAmount = voucherAmount;
    }

    public String getVoucherId() {
        return voucherId;
    }

    public void setVoucherId(String voucherId) {
        this.voucherId = voucherId;
    }

    public double getInvestTotal() {
        return investTotal;
    }

    public void setInvestTotal(double investTotal) {
        this.investTotal = investTotal;
    }

    public int getBidId() {
        return bidId;
    }

    public void setBidId(int bidId) {
        this.bidId = bidId;
    }

    public String getRepaymentMonths() {
        return repaymentMonths;
    }

    public void setRepaymentMonths(String repaymentMonths) {
        this.repaymentMonths = repaymentMonths;
    }

    public String getLoanTypeUnit() {
        return loanTypeUnit;
    }

    public void setLoanTypeUnit(String loanTypeUnit) {
        this.loanTypeUnit = loanTypeUnit;
    }

    public String getExpericenceId() {
        return expericenceId;
    }

    public void setExpericenceId(String expericenceId) {
        this.expericenceId = expericenceId;
    }

    public String getInterestPaperId() {
        return interestPaperId;
    }

    public void setInterestPaperId(String interestPaperId) {
        this.interestPaperId = interestPaperId;
    }
}
