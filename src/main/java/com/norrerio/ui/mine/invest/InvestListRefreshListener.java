/*
 * Routes the list's pull-down gesture to InvestListFragment.loadRecords(true), which reloads from
 * page 1, and its scroll-load gesture to loadRecords(false), which requests the page in pageNum.
 */
package com.norrerio.ui.mine.invest;

import android.widget.ListView;

import com.norrerio.widgets.pullrefresh.PullToRefreshBase;

/**
 * 已结清标的：列表刷新回调
 */
class InvestListRefreshListener implements PullToRefreshBase.OnRefreshListener<ListView> {
	final InvestListFragment fragment;

	InvestListRefreshListener(InvestListFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
		fragment.loadRecords(true);
	}

	@Override
	public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
		fragment.loadRecords(false);
	}
}
