/*
 * Carries one row of product listing data as a mutable bean: two int ids, five text values, an
 * applicant count and a type string. It can be created empty and filled through setters, or filled
 * in one step by the nine-argument constructor. Yield, invest money and loan term are kept as
 * Strings, so any arithmetic on them must parse them first. toString prints every field for
 * logging.
 */
package com.norrerio.beans;

/**
 * 我要理财 （传递数据封装）
 */
public class MoneyManage {

	private int cateId,detailId;
	/**
	 * These are text, not numbers; no setter parses or checks them, so a blank or malformed value
	 * passes through unchanged.
	 */
	private String expectedAnnualYield,investMoney,loanTerm,productCategoryName,productDetailName;
	private int totalApplicant;
	private String type;
	
	/**
	 * Leaves both ids and totalApplicant at 0 and every String null until the setters run.
	 */
	public MoneyManage(){
		
	}
	
	
	/**
	 * Five String parameters sit side by side, so swapping two of them still compiles and silently
	 * stores values in the wrong fields. Keep this order: cateId, detailId, yield, invest money,
	 * loan term, category name, detail name, applicant count, type.
	 */
	public MoneyManage(int cateId, int detailId,
			String expectedAnnualYield, String investMoney, String loanTerm,
			String productCategoryName, String productDetailName,
			int totalApplicant, String type) {
		super();
		this.cateId = cateId;
		this.detailId = detailId;
		this.expectedAnnualYield = expectedAnnualYield;
		this.investMoney = investMoney;
		this.loanTerm = loanTerm;
		this.productCategoryName = productCategoryName;
		this.productDetailName = productDetailName;
		this.totalApplicant = totalApplicant;
		this.type = type;
	}



	public int getCateId() {
		return cateId;
	}
	public void setCateId(int cateId) {
		this.cateId = cateId;
	}
	public int getDetailId() {
		return detailId;
	}
	public void setDetailId(int detailId) {
		this.detailId = detailId;
	}
	public String getExpectedAnnualYield() {
		return expectedAnnualYield;
	}
	public void setExpectedAnnualYield(String expectedAnnualYield) {
		this.expectedAnnualYield = expectedAnnualYield;
	}
	public String getInvestMoney() {
		return investMoney;
	}
	public void setInvestMoney(String investMoney) {
		this.investMoney = investMoney;
	}
	public String getLoanTerm() {
		return loanTerm;
	}
	public void setLoanTerm(String loanTerm) {
		this.loanTerm = loanTerm;
	}
	public String getProductCategoryName() {
		return productCategoryName;
	}
	public void setProductCategoryName(String productCategoryName) {
		this.productCategoryName = productCategoryName;
	}
	public String getProductDetailName() {
		return productDetailName;
	}
	public void setProductDetailName(String productDetailName) {
		this.productDetailName = productDetailName;
	}
	
	public int getTotalApplicant() {
		return totalApplicant;
	}
	public void setTotalApplicant(int totalApplicant) {
		this.totalApplicant = totalApplicant;
	}

	public String getType() {
		return type;
	}
	public void setType(String type) {
		this.type = type;
	}
	
	@Override
	public String toString() {
		// The output is labelled MoneyManageBean rather than MoneyManage, so log searches must use
		// that prefix; a null String prints as the word null.
		return "MoneyManageBean [cateId=" + cateId + ", detailId=" + detailId
				+ ", expectedAnnualYield=" + expectedAnnualYield
				+ ", investMoney=" + investMoney + ", loanTerm=" + loanTerm
				+ ", productCategoryName=" + productCategoryName
				+ ", productDetailName=" + productDetailName
				+ ", totalApplicant=" + totalApplicant + ", type=" + type + "]";
	}
}
