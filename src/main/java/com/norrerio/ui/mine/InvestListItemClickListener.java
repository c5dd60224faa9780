/*
 * Opens the investment detail screen for a tapped row of the invest list, passing that item's id
 * as the "investId" extra.
 */
package com.norrerio.ui.mine;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.norrerio.ui.investment.finances.BidListAdapter;
import com.norrerio.ui.investment.finances.NewInvestDetailActivity;

class InvestListItemClickListener implements AdapterView.OnItemClickListener {
    final BidListAdapter investList;
    final BindCardSuccessActivity activity;

    InvestListItemClickListener(BindCardSuccessActivity activity, BidListAdapter investList) {
        this.activity = activity;
        this.investList = investList;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent intent = new Intent(activity, NewInvestDetailActivity.class);
        // The id is read from the adapter at tap time, so it matches the list contents when the
        // row is clicked.
        intent.putExtra("investId", investList.getItem(position).getId());
        activity.startActivity(intent);
    }

};
