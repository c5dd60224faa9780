/*
 * Caches the eight views of one failure-list row so LoanFailureAdapter can refill a recycled row
 * without repeated lookups.
 */
package com.norrerio.ui.mine.loan;

import android.widget.ImageView;
import android.widget.TextView;

class LoanFailureViewHolder {

	final LoanFailureAdapter adapter;
	
	LoanFailureViewHolder(LoanFailureAdapter adapter) {
		this.adapter = adapter;
	}
	
	TextView tagView;
	TextView labelView;
	TextView publishTimeView;
	TextView titleView;
	TextView amountView;
	TextView yearRateView;
	TextView reasonView;
	ImageView arrowView;
}
