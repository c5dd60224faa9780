/*
 * Opens the investment detail screen for a tapped list item, passing that item's id as the
 * "investId" extra.
 */
package com.norrerio.ui.mine.withdraw;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.norrerio.ui.investment.finances.BidListAdapter;
import com.norrerio.ui.investment.finances.NewInvestDetailActivity;

class InvestItemClickListener implements AdapterView.OnItemClickListener {
	final WithdrawActivity activity;
	final BidListAdapter adapter;

	InvestItemClickListener(WithdrawActivity mActivity, BidListAdapter param2)
	{
	   this.activity = mActivity;
	   this.adapter = param2;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		Intent intent = new Intent(activity, NewInvestDetailActivity.class);
		// The id is read from the BidListAdapter at the tapped position, not from the clicked view
		// or the id argument.
		intent.putExtra("investId", adapter.getItem(position).getId());
		activity.startActivity(intent);
	}
}
