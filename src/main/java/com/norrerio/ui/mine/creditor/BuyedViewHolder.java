/*
 * Caches one inflated row's six text views and is stored as the row's tag, so recycled rows skip
 * findViewById.
 */
package com.norrerio.ui.mine.creditor;

import android.widget.TextView;

class BuyedViewHolder {

  final CreditorBuyedAdapter adapter;

	TextView titleView;
	TextView rateView;
	TextView remainingView;
	TextView interestView;
	TextView priceView;
	TextView timeView;

  BuyedViewHolder(CreditorBuyedAdapter adapter) {
    this.adapter = adapter;
  }
}
