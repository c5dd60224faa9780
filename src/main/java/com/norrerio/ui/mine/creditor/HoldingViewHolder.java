/*
 * Caches the seven text views of one creditor_holding_item row; it is stored as the row tag so
 * recycled rows skip findViewById.
 */
package com.norrerio.ui.mine.creditor;

import android.widget.TextView;

class HoldingViewHolder {

  final CreditorHoldingAdapter adapter;

	TextView titleView;
	TextView numberView;
	TextView interestView;
	TextView principalView;
	TextView unitView;
	TextView buyTimeView;
	TextView nextPayView;

  HoldingViewHolder(CreditorHoldingAdapter adapter) {
    this.adapter = adapter;
  }
}
