/*
 * Passes pull gestures on the account detail list to the activity, asking for trade records with
 * true for a pull-down and false for a pull-up.
 */
package com.norrerio.ui.mine;

import android.widget.ListView;

import com.norrerio.widgets.pullrefresh.PullToRefreshBase;

class AccountDetailRefreshListener implements PullToRefreshBase.OnRefreshListener<ListView> {

    final AccountDetailActivity activity;

    AccountDetailRefreshListener(AccountDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
        // isPullDown is set before loadTradeRecords is called, so it already holds the new
        // direction while that load runs.
        activity.isPullDown = true;
        activity.loadTradeRecords(true);
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
        activity.isPullDown = false;
        activity.loadTradeRecords(false);
    }
}
