/*
 * Mutable record of one investment as shown in a list: loan and claim identifiers, holdings,
 * principal and interest figures, rate texts, totals, newbie and reward flags, the bid type and
 * coupon amounts. Values used in arithmetic are doubles, while many amounts, rates and flags are
 * strings, so callers parse them before computing. Every accessor simply stores or returns its
 * field with no validation.
 */
package com.norrerio.beans;

public class InvestRecord {
	
	/**
	 * loanId and creId are primitive ints, so an unset value reads as 0 rather than null.
	 */
	private int loanId;//标id
	private int creId;
	private String creNum;
	private String loanTitle;
	private double price;//持有数量
	private double principal;//本金
	private double interest;//利息
	/**
	 * amount is stored as given and not computed here, so setting principal or interest does not
	 * change it.
	 */
	private double amount;//投资-还款日的本金和利息
	private String yearRate;//年利率
	/**
	 * yearRate and yearRateString are both plain text and are set independently; nothing keeps
	 * them in step.
	 */
	private String yearRateString;//年利率
	private String scout;
	private String zcout;
	private String nextTimeString;//下一还款日
	private String number;//持有数量
	private String debtTransfer;
	/**
	 * bidAmount and collectedAmount are text, so they need parsing before they are summed or
	 * compared.
	 */
	private String bidAmount;//投资总额
	private String collectedAmount;//回收总额=已回收
	/**
	 * isNewbie is a text flag, so tests on it are string comparisons rather than boolean checks.
	 */
	private String isNewbie;//是否是新手标
	private String isReward;//是否是奖励投标，0 否，1是
	/**
	 * Holds a BID_TYPE constant and is null until set.
	 */
	private BID_TYPE loanType;
	private String orgId;//信用等级
	/**
	 * rewardRate is numeric while rewardRateString holds a text form; each is set separately.
	 */
	private double rewardRate;
	private String rewardRateString;
	/**
	 * rewardAmount reads 0.0 when never set, as does every double field here.
	 */
	private double rewardAmount;//奖励金额 
	/**
	 * interestPaper and voucher amounts are strings and are null until set.
	 */
	private String interestPaper;//coupon利息
	private String voucher;//优惠券金额

	public double getAmount() {
		return amount;
	}
	public void setAmount(double amount) {
		this.amount = amount;
	}
	public int getCreId() {
		return creId;
	}
	public void setCreId(int creId) {
		this.creId = creId;
	}
	public int getLoanId() {
		return loanId;
	}
	public void setLoanId(int loanId) {
		this.loanId = loanId;
	}
	public String getCreNum() {
		return creNum;
	}
	public void setCreNum(String creNum) {
		this.creNum = creNum;
	}
	
	public String getLoanTitle() {
		return loanTitle;
	}
	public void setLoanTitle(String loanTitle) {
		this.loanTitle = loanTitle;
	}
	
	public double getPrice() {
		return price;
	}
	public void setPrice(double price) {
		this.price = price;
	}
	public double getPrincipal() {
		return principal;
	}
	public void setPrincipal(double principal) {
		this.principal = principal;
	}
	public double getInterest() {
		return interest;
	}
	public void setInterest(double interest) {
		this.interest = interest;
	}
	public String getYearRate() {
		return yearRate;
	}
	public void setYearRate(String yearRate) {
		this.yearRate = yearRate;
	}
	
	public String getYearRateString() {
		return yearRateString;
	}
	public void setYearRateString(String yearRateString) {
		this.yearRateString = yearRateString;
	}
	public String getScout() {
		return scout;
	}
	public void setScout(String scout) {
		this.scout = scout;
	}
	public String getZcout() {
		return zcout;
	}
	public void setZcout(String zcout) {
		this.zcout = zcout;
	}
	public String getNextTimeString() {
		return nextTimeString;
	}
	public void setNextTimeString(String nextTimeString) {
		this.nextTimeString = nextTimeString;
	}
	public String getNumber() {
		return number;
	}
	public void setNumber(String number) {
		this.number = number;
	}
	public String getDebtTransfer() {
		return debtTransfer;
	}
	public void setDebtTransfer(String debtTransfer) {
		this.debtTransfer = debtTransfer;
	}
	public String getBidAmount() {
		return bidAmount;
	}
	public void setBidAmount(String bidAmount) {
		this.bidAmount = bidAmount;
	}
	public String getCollectedAmount() {
		return collectedAmount;
	}
	public void setCollectedAmount(String collectedAmount) {
		this.collectedAmount = collectedAmount;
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
	public BID_TYPE getLoanType() {
		return loanType;
	}
	public void setLoanType(BID_TYPE loanType) {
		this.loanType = loanType;
	}
	public String getOrgId() {
		return orgId;
	}
	public void setOrgId(String orgId) {
		this.orgId = orgId;
	}
	public double getRewardRate() {
		return rewardRate;
	}
	public void setRewardRate(double rewardRate) {
		this.rewardRate = rewardRate;
	}
	public String getRewardRateString() {
		return rewardRateString;
	}
	public void setRewardRateString(String rewardRateString) {
		this.rewardRateString = rewardRateString;
	}
	public double getRewardAmount() {
		return rewardAmount;
	}
	public void setRewardAmount(double rewardAmount) {
		this.rewardAmount = rewardAmount;
	}
	public String getInterestPaper() {
		return interestPaper;
	}
	public void setInterestPaper(String interestPaper) {
		this.interestPaper = interestPaper;
	}
	public String getVoucher() {
		return voucher;
	}
	public void setVoucher(String voucher) {
		this.voucher = voucher;
	}

	
}
