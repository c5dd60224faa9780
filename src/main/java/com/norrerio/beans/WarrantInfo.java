/*
 * Holds a guarantor company name and its list of WarrantItem introduction entries, with plain
 * accessors.
 */
package com.norrerio.beans;

import java.util.List;

/**
 * 担保情况
 */
public class WarrantInfo {

	private String companyName;//担保公司
	private List<WarrantItem> introductionList;//担保公司介绍
	public String getCompanyName() {
		return companyName;
	}
	public void setCompanyName(String companyName) {
		this.companyName = companyName;
	}
	/**
	 * Returns the stored list itself, which is null until setIntroductionList is called.
	 */
	public List<WarrantItem> getIntroductionList() {
		return introductionList;
	}
	public void setIntroductionList(List<WarrantItem> introductionList) {
		this.introductionList = introductionList;
	}
	
}
