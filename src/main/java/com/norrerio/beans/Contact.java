/*
 * Stores one phone contact with its name, spellings, status and a semicolon-separated phone
 * string, and exposes lowercase spellings for matching plus a split list of numbers.
 */
package com.norrerio.beans;

import java.util.ArrayList;
import java.util.List;

public class Contact{

    private int id;
    private String contactId;// 联系人ID
    private String name;// 联系人姓名
    private String phoneNumbers;// 联系人电话，以分号分隔
    private int userStatus;// 联系人状态
    private String sortKey;
    /**
     * Both spellings default to empty text so the lowercasing getters work before any setter runs.
     */
    private String simpleSpell = "";// 姓名拼音缩写
    private String wholeSpell = "";// 姓名全拼

    public int getId() {
		return id;
	}
	public void setId(int id) {
		this.id = id;
	}
	public String getContactId() {
		return contactId;
	}
	public void setContactId(String contactId) {
		this.contactId = contactId;
	}
	public String getName() {
		return name;
	}
	public void setName(String name) {
		this.name = name;
	}
    /**
     * Splits phoneNumbers on semicolons and drops empty pieces, e.g. ";123;;456;" gives [123,
     * 456]; phoneNumbers must be set first, or split throws NullPointerException.
     */
    public List<String> getPhoneNumList(){
        String[] phoneNumList = phoneNumbers.split(";");
        List<String> returnList = new ArrayList<String>();
        for(String s:phoneNumList){
        	if(!s.isEmpty()) returnList.add(s);
        }
        return returnList;
    }
	public String getPhoneNumbers() {
		return phoneNumbers;
	}
	public void setPhoneNumbers(String phoneNumbers) {
		this.phoneNumbers = phoneNumbers;
	}
    public int getUserStatus() {
		return userStatus;
	}
	public void setUserStatus(int userStatus) {
		this.userStatus = userStatus;
	}
	public String getSortKey() {
		return sortKey;
	}
	public void setSortKey(String sortKey) {
		this.sortKey = sortKey;
	}
	/**
	 * Returns a lowercase copy on each call; the stored value keeps its original case.
	 */
	public String getSimpleSpell() {
		return simpleSpell.toLowerCase();
	}
	public void setSimpleSpell(String simpleSpell) {
		this.simpleSpell = simpleSpell;
	}
	public String getWholeSpell() {
		return wholeSpell.toLowerCase();
	}
	public void setWholeSpell(String wholeSpell) {
		this.wholeSpell = wholeSpell;
	}
    
}
