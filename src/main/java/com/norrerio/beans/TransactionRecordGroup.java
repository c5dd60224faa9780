/*
 * Holds two lists of TransactionRecord, one of interest records and one of transaction records,
 * stored by reference and returned as set.
 */
package com.norrerio.beans;

import java.util.List;

public class TransactionRecordGroup {
	private List<TransactionRecord> interestRecords;
	private List<TransactionRecord> transRecords;

	/**
	 * The accessors are named OpreListInterest and OpreListTrans while the fields are
	 * interestRecords and transRecords; both lists stay null until set.
	 */
	public List<TransactionRecord> getOpreListInterest() {
		return interestRecords;
	}

	public void setOpreListInterest(List<TransactionRecord> opreListInterest) {
		this.interestRecords = opreListInterest;
	}

	public List<TransactionRecord> getOpreListTrans() {
		return transRecords;
	}

	public void setOpreListTrans(List<TransactionRecord> opreListTrans) {
		this.transRecords = opreListTrans;
	}

}
