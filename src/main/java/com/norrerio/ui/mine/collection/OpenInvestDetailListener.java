/*
 * Opens the investment detail screen for the bid at a fixed position in the adapter's shared list,
 * passing that bid's id as the "investId" extra.
 */
package com.norrerio.ui.mine.collection;

import android.content.Intent;
import android.view.View;

import com.norrerio.beans.Bid;
import com.norrerio.ui.investment.deprecated.InvestDetailActivity;

class OpenInvestDetailListener implements View.OnClickListener {

	final CollectionAdapter adapter;
	final int position;

	OpenInvestDetailListener(CollectionAdapter adapter, int position) {
		this.adapter = adapter;
		this.position = position;
	}

	@Override
	public void onClick(View v) {
		// The bid is looked up when the click happens, so it is whatever the list holds at this
		// index at that moment.
		Bid bid = adapter.bids.get(position);
		Intent intent = new Intent(adapter.context, InvestDetailActivity.class);
		intent.putExtra("investId", bid.getId());
		adapter.context.startActivity(intent);
	}
}
