/*
 * Holds five summary figures for one user's experience funds as String fields with getters and
 * setters, and lists all five in toString. Because the figures are Strings, any arithmetic on them
 * needs parsing outside this class.
 */
package com.norrerio.beans;

import java.io.Serializable;

public class ExperDetail implements Serializable {

    /**
     * The fixed serialVersionUID keeps serialized instances readable after changes that Java
     * serialization treats as compatible, such as adding a field.
     */
    private static final long serialVersionUID = 6748022508827915663L;
    // 体验金余额
    private String expBalance;
    // 体验金总数
    private String expTotal;
    // 体验金总投资金额
    private String invAmount;
    // 体验金待收收益
    private String waitInterest;
    // 体验金已赚收益
    private String earnInterest;

    public String getExpBalance() {
        return expBalance;
    }

    public void setExpBalance(String expBalance) {
        this.expBalance = expBalance;
    }

    public String getExpTotal() {
        return expTotal;
    }

    public void setExpTotal(String expTotal) {
        this.expTotal = expTotal;
    }

    public String getInvAmount() {
        return invAmount;
    }

    public void setInvAmount(String invAmount) {
        this.invAmount = invAmount;
    }

    public String getWaitInterest() {
        return waitInterest;
    }

    public void setWaitInterest(String waitInterest) {
        this.waitInterest = waitInterest;
    }

    public String getEarnInterest() {
        return earnInterest;
    }

    public void setEarnInterest(String earnInterest) {
        this.earnInterest = earnInterest;
    }

    @Override
    public String toString() {
        // Null fields print as the text null, for example expBalance=null.
        return "ExperDetail [expBalance=" + expBalance + ", expTotal=" + expTotal + ", invAmount=" + invAmount
                + ", waitInterest=" + waitInterest + ", earnInterest=" + earnInterest + "]";
    }

}
