/*
 * One certification item with its review state and pass time, both kept as received.
 */
package com.norrerio.beans;

/**
 * 借款人认证信息
 */
public class UserCertInfoBean {

	/** 认证状态：未认证、未通过、审核中、已通过 */
	public enum PASS_STATUS {
		/**
		 * A null passStatus means none was set, which is not the same as uncert.
		 */
		uncert, nopass, pending, pass
	}

	private String item;
	private PASS_STATUS passStatus;
	private String passTime;

	public String getItem() {
		return item;
	}

	public void setItem(String item) {
		this.item = item;
	}

	public PASS_STATUS getPassStatus() {
		return passStatus;
	}

	public void setPassStatus(PASS_STATUS passStatus) {
		this.passStatus = passStatus;
	}

	public String getPassTime() {
		return passTime;
	}

	public void setPassTime(String passTime) {
		this.passTime = passTime;
	}
}
