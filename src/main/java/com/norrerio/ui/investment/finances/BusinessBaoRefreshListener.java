/*
 * Pull-to-refresh listener for BusinessBaoActivity's ScrollView. A pull-down starts loadDetail
 * only when activity.refreshing is false, and sets it true first so repeated pulls don't start
 * overlapping loads. A pull-up does nothing.
 */
package com.norrerio.ui.investment.finances;

import android.widget.ScrollView;

import com.norrerio.widgets.pullrefresh.PullToRefreshBase;
import com.norrerio.widgets.pullrefresh.PullToRefreshBase.OnRefreshListener;

class BusinessBaoRefreshListener implements OnRefreshListener<ScrollView> {

	final BusinessBaoActivity activity;

	BusinessBaoRefreshListener(BusinessBaoActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onPullDownToRefresh(PullToRefreshBase<ScrollView> refreshView) {
		if(!activity.refreshing){
			activity.refreshing = true;
			activity.loadDetail();
		}
	}

	@Override
	public void onPullUpToRefresh(PullToRefreshBase<ScrollView> refreshView) {
	}
}
