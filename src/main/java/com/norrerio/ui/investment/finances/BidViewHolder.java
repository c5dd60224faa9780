/*
 * Caches the views of one bid row so they are looked up once per row. The view fields are
 * package-visible and start null, so the code that builds the row must assign them before filling
 * them.
 */
package com.norrerio.ui.investment.finances;

import android.widget.ImageView;
import android.widget.TextView;

import com.norrerio.widgets.ProgressWheel;

/**
 * 投资标列表项的ViewHolder
 */
class BidViewHolder {

	/**
	 * Final, so a holder stays tied to the adapter it was created with.
	 */
	final BidListAdapter adapter;

	TextView titleView;
	ImageView logoView;
	TextView yearRateView;
	TextView monthsView;
	TextView typeUnitView;
	TextView amountView;
	TextView amountUnitView;
	TextView progressPercentView;
	TextView rewardView;
	TextView investCountView;
	ProgressWheel progressWheel;
	TextView investCountLabel;
	TextView statusView;
	TextView interestHintView;

	BidViewHolder(BidListAdapter adapter) {
		this.adapter = adapter;
	}
}
