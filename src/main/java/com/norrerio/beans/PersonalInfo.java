/*
 * Mutable profile of a borrower shown with a loan: age, descriptive texts for education, marriage,
 * gender, salary, loan use and description, plus real name, remark, borrower, loan title and
 * amount, a list of FormField entries and a list of UserCertInfoBean entries. Each accessor stores
 * or returns its field as is.
 */
package com.norrerio.beans;

import java.util.List;

public class PersonalInfo {
    /**
     * age is a primitive int, so an unset age reads as 0 rather than as missing.
     */
    private int age;
    private String educationDescr;
    private String marriedDescr;
    private String realName;
    /**
     * salary is text, so values are shown as given and need parsing before any comparison.
     */
    private String salary;
    private String genderDescr;
    private String loanUse;
    private String loanDescr;
    /**
     * remark, realName and borrower are three separate string fields; setting one does not fill
     * the others.
     */
    private String remark; // 姓名
    /**
     * loanAmount is a double and reads 0.0 until setLoanAmount is called.
     */
    private double loanAmount;
    private String loanTitle;//借款标题

    private String borrower; // 借款人

    /**
     * Both lists are null until set, and their getters return the stored list itself, so changes
     * made through the returned list affect this object.
     */
    private List<FormField> introductionList;
    private List<UserCertInfoBean> userCertInfoBeanList;

    public String getBorrower() {
        return borrower;
    }

    public void setBorrower(String borrower) {
        this.borrower = borrower;
    }

    public double getLoanAmount() {
        return loanAmount;
    }

    public void setLoanAmount(double loanAmount) {
        this.loanAmount = loanAmount;
    }

    public String getLoanTitle() {
        return loanTitle;
    }

    public void setLoanTitle(String loanTitle) {
        this.loanTitle = loanTitle;
    }

    public String getGenderDescr() {
        return genderDescr;
    }

    public void setGenderDescr(String genderDescr) {
        this.genderDescr = genderDescr;
    }

    public int getAge() {
        return age;
    }

    public void setAge(int age) {
        this.age = age;
    }

    public String getEducationDescr() {
        return educationDescr;
    }

    public void setEducationDescr(String educationDescr) {
        this.educationDescr = educationDescr;
    }

    public String getMarriedDescr() {
        return marriedDescr;
    }

    public void setMarriedDescr(String marriedDescr) {
        this.marriedDescr = marriedDescr;
    }

    public String getRealName() {
        return realName;
    }

    public void setRealName(String realName) {
        this.realName = realName;
    }

    public String getSalary() {
        return salary;
    }

    public void setSalary(String salary) {
        this.salary = salary;
    }

    public String getLoanUse() {
        return loanUse;
    }

    public void setLoanUse(String loanUse) {
        this.loanUse = loanUse;
    }

    public String getLoanDescr() {
        return loanDescr;
    }

    public void setLoanDescr(String loanDescr) {
        this.loanDescr = loanDescr;
    }

    public List<FormField> getIntroductionList() {
        return introductionList;
    }

    public void setIntroductionList(List<FormField> introductionList) {
        this.introductionList = introductionList;
    }

    public List<UserCertInfoBean> getUserCertInfoBeanList() {
        return userCertInfoBeanList;
    }

    public void setUserCertInfoBeanList(List<UserCertInfoBean> userCertInfoBeanList) {
        this.userCertInfoBeanList = userCertInfoBeanList;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }
}
