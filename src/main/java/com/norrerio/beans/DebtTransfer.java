/*
 * Mutable bean for one debt-transfer entry, holding ids, remaining periods, price, amount, value,
 * interest figures, next-payment text and a numeric creation time. Most numbers are primitive
 * doubles and ints that read as 0 when unset, while creditorId and oldUser are Integer and can be
 * null.
 */
package com.norrerio.beans;

// 账户首页债权转让
public class DebtTransfer {
	private int id;//债权id
	private int remainPeriodNo;//剩余期数
	private double price;//转让单价
	private double amount;//债权金额
	private double value;//债权价值
	private String nextTimeString;//下一期待回款时间
	/**
	 * createTime is a long with no unit conversion here, while nextTimeString is already text, so
	 * the two time fields use different forms.
	 */
	private long createTime;
	/**
	 * Integer rather than int, so a missing id stays null; unboxing it into an int before it is
	 * set throws NullPointerException.
	 */
	private Integer creditorId;
	private Integer oldUser ;//原债权人id
	private double interest;
	private String oldUserName;
	private double interestReward;
	private double transferInterestByDays;//转让利息
	/**
	 * Like the other doubles, it is stored exactly as given with no range check, and 0 reads the
	 * same whether unset or a real zero rate.
	 */
	private double transferRate;

	public double getTransferRate() {
		return transferRate;
	}
	public void setTransferRate(double transferRate) {
		this.transferRate = transferRate;
	}
	public double getTransferInterestByDays() {
		return transferInterestByDays;
	}
	public void setTransferInterestByDays(double transferInterestByDays) {
		this.transferInterestByDays = transferInterestByDays;
	}
	public double getInterest() {
		return interest;
	}
	public Integer getOldUser() {
		return oldUser;
	}
	public void setOldUser(Integer oldUser) {
		this.oldUser = oldUser;
	}
	public void setInterest(double interest) {
		this.interest = interest;
	}
	public double getInterestReward() {
		return interestReward;
	}
	public void setInterestReward(double interestReward) {
		this.interestReward = interestReward;
	}
	public String getOldUserName() {
		return oldUserName;
	}
	public void setOldUserName(String oldUserName) {
		this.oldUserName = oldUserName;
	}
	public int getId() {
		return id;
	}
	public void setId(int id) {
		this.id = id;
	}
	public int getRemainPeriodNo() {
		return remainPeriodNo;
	}
	public void setRemainPeriodNo(int remainPeriodNo) {
		this.remainPeriodNo = remainPeriodNo;
	}
	public double getPrice() {
		return price;
	}
	public void setPrice(double price) {
		this.price = price;
	}
	public double getAmount() {
		return amount;
	}
	public void setAmount(double amount) {
		this.amount = amount;
	}
	public double getValue() {
		return value;
	}
	public void setValue(double value) {
		this.value = value;
	}
	public String getNextTimeString() {
		return nextTimeString;
	}
	public void setNextTimeString(String nextTimeString) {
		this.nextTimeString = nextTimeString;
	}
	public long getCreateTime() {
		return createTime;
	}
	public void setCreateTime(long createTime) {
		this.createTime = createTime;
	}
	public Integer getCreditorId() {
		return creditorId;
	}
	public void setCreditorId(Integer creditorId) {
		this.creditorId = creditorId;
	}


}
