/*
 * Pull-down refresh handler for the detail screen. It marks the activity as refreshing, then
 * reloads the detail when a network is available. Without a network it shows a network-error toast
 * and ends the refresh at once, so the refresh indicator does not stay open. Pulling up does
 * nothing.
 */
package com.norrerio.ui.investment.finances;

import android.widget.ScrollView;

import com.norrerio.R;
import com.norrerio.utils.NetworkUtils;
import com.norrerio.utils.ToastUtils;
import com.norrerio.widgets.pullrefresh.PullToRefreshBase;

class InvestDetailRefreshListener implements PullToRefreshBase.OnRefreshListener<ScrollView> {
    final NewInvestDetailActivity activity;

    InvestDetailRefreshListener(NewInvestDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ScrollView> refreshView) {
        activity.refreshing = true;
        if (NetworkUtils.isNetworkAvailable(activity)) {
            activity.requestDetail();
        } else {
            ToastUtils.getInstant().show(activity, activity.getString(R.string.toast_network_error));
            activity.finishRefresh();
        }
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ScrollView> refreshView) {
    }
}
