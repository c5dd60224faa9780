/*
 * Plain data holder filled from the server; nothing here checks or converts the limits.
 */
package com.norrerio.beans;

/**
 * 银行信息：名称与单次、单日限额
 */
public class Bank {
	private int id;
	private String name;
	/**
	 * Both limits are kept as the server's text, not numbers, so comparing either with an amount
	 * needs parsing first.
	 */
	private String limit_single;
	private String limit_day;

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getLimit_single() {
		return limit_single;
	}

	public void setLimit_single(String limit_single) {
		this.limit_single = limit_single;
	}

	public String getLimit_day() {
		return limit_day;
	}

	public void setLimit_day(String limit_day) {
		this.limit_day = limit_day;
	}
}
