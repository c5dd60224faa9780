/*
 * Maps the list's gestures to loads through TradeRecordActivity.loadRecords: pulling down reloads
 * from page 1 and replaces the records, and pulling up appends the next page.
 */
package com.norrerio.ui.mine.trade;

import android.widget.ListView;

import com.norrerio.widgets.pullrefresh.PullToRefreshBase;
import com.norrerio.widgets.pullrefresh.PullToRefreshBase.OnRefreshListener;

class TradeRecordRefreshListener implements OnRefreshListener<ListView> {
	final TradeRecordActivity activity;

	TradeRecordRefreshListener(TradeRecordActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
		activity.loadRecords(true);
	}

	@Override
	public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
		activity.loadRecords(false);
	}
}
