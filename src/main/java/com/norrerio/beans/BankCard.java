/*
 * Holds one bank card's details as a plain serializable bean: identifiers for the card, its user
 * and its bank, the bank name, card number, opening date and place, an icon, a branch, and three
 * limit values. Fields are filled either by the fourteen-argument constructor or by setters after
 * the no-argument constructor, and are read back through getters. The fixed serialVersionUID lets
 * serialized instances stay readable after compatible field changes, because Java otherwise
 * derives a new identifier from the class shape. toString joins every field into one bracketed
 * line.
 */
package com.norrerio.beans;

import java.io.Serializable;

/**
 * 
* @ClassName: BankCard 
* @Description: 银行卡信息bean
*
 */
public class BankCard implements Serializable {

    /**
	 * serialVersionUID
	 */
	private static final long serialVersionUID = 1814378719628735265L;
	
	/**
	 * id  
	 * Type:int 
	 */
	private int id;
	
	/**
	 * bankName  
	 * Type:String 
	 */
	private String bankName;
	
	/**
	 * cardNum  
	 * Type:String 
	 */
	private String cardNum;
	
	/**
	 * openDate  
	 * Type:String 
	 */
	private String openDate;
	
	/**
	 * openProvince  
	 * Type:String 
	 */
	private String openProvince;
	
	/**
	 * openCity  
	 * Type:String 
	 */
	private String openCity;
	
	/**
	 * openSubBank  
	 * Type:String 
	 */
	private String openSubBank;
	
	/**
	 * userId  
	 * Type:int 
	 */
	private int userId;
	
	/**
	 * bankId  
	 * Type:int 
	 */
	private int bankId;
	
	/**
	 * icon  
	 * Type:String 
	 */
	private String icon;
	
	/**
	 * The single, day and month limits are kept as Strings, not numbers, and nothing here parses
	 * or checks them, so whatever text is passed in comes back unchanged.
	 */
	private String limit_single;
	
	private String limit_day;
	
	private String limit_month;
	
	/**
	 * branch  
	 * Type:String 
	 */
	private String branch;

	/**
	 * Leaves every field at its Java default, ints 0 and Strings null, so getters return null or 0
	 * until the matching setter runs.
	 */
	public BankCard() {
		super();
	}

	/**
	 * Most parameters are Strings, so swapping two of them, such as limit_day and limit_month,
	 * still compiles but fills the wrong fields; the limits come in single, day, month order, just
	 * before branch.
	 */
	public BankCard(int id, String bankName, String cardNum, String openDate,
			String openProvince, String openCity, String openSubBank,
			int userId, int bankId, String icon,String limit_single,String limit_day,
			String limit_month,String branch) {
		this.id = id;
		this.bankName = bankName;
		this.cardNum = cardNum;
		this.openDate = openDate;
		this.openProvince = openProvince;
		this.openCity = openCity;
		this.openSubBank = openSubBank;
		this.userId = userId;
		this.bankId = bankId;
		this.icon = icon;
		this.limit_single=limit_single;
		this.limit_day=limit_day;
		this.limit_month=limit_month;
		this.branch = branch;
	}

	/**
	 * Static, so it returns the class constant rather than any per-instance state.
	 */
	public static long getSerialversionuid() {
		return serialVersionUID;
	}

	public int getBankId() {
		return bankId;
	}

	public String getBankName() {
		return bankName;
	}

	public String getBranch() {
		return branch;
	}

	public String getCardNum() {
		return cardNum;
	}

	public String getIcon() {
		return icon;
	}

	public int getId() {
		return id;
	}
	
	/**
	 * Getter and setter names keep the underscore field names, so code that maps properties by
	 * name sees limit_day, limit_month and limit_single.
	 */
	public String getLimit_day() {
		return limit_day;
	}
	public String getLimit_month() {
		return limit_month;
	}
	public String getLimit_single() {
		return limit_single;
	}

	public String getOpenCity() {
		return openCity;
	}

	public String getOpenDate() {
		return openDate;
	}

	public String getOpenProvince() {
		return openProvince;
	}

	public String getOpenSubBank() {
		return openSubBank;
	}

	public int getUserId() {
		return userId;
	}

	public void setBankId(int bankId) {
		this.bankId = bankId;
	}

	public void setBankName(String bankName) {
		this.bankName = bankName;
	}

	public void setBranch(String branch) {
		this.branch = branch;
	}

	public void setCardNum(String cardNum) {
		this.cardNum = cardNum;
	}

	public void setIcon(String icon) {
		this.icon = icon;
	}

	public void setId(int id) {
		this.id = id;
	}

	public void setLimit_day(String limit_day) {
		this.limit_day = limit_day;
	}
	public void setLimit_month(String limit_month) {
		this.limit_month = limit_month;
	}
	public void setLimit_single(String limit_single) {
		this.limit_single = limit_single;
	}
	public void setOpenCity(String openCity) {
		this.openCity = openCity;
	}

	public void setOpenDate(String openDate) {
		this.openDate = openDate;
	}

	public void setOpenProvince(String openProvince) {
		this.openProvince = openProvince;
	}

	public void setOpenSubBank(String openSubBank) {
		this.openSubBank = openSubBank;
	}

	public void setUserId(int userId) {
		this.userId = userId;
	}

	@Override
	public String toString() {
		// String concatenation prints unset String fields as the text "null", and the card number
		// appears exactly as stored.
		return "BankCard [id=" + id + ", bankName=" + bankName + ", cardNum="
				+ cardNum + ", openDate=" + openDate + ", openProvince="
				+ openProvince + ", openCity=" + openCity + ", openSubBank="
				+ openSubBank + ", userId=" + userId + ", bankId=" + bankId
				+ ", icon=" + icon + ", limit_single=" + limit_single
				+ ", limit_day=" + limit_day + ", limit_month=" + limit_month
				+ ", branch=" + branch + "]";
	}

	
	
	
	
}
