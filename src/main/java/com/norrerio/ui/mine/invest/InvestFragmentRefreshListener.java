/*
 * Maps pull-down to a reload from page 1, and the end-of-list load to a fetch of the next page,
 * both through InvestFragment.loadInvestList.
 */
package com.norrerio.ui.mine.invest;

import android.widget.ListView;

import com.norrerio.widgets.pullrefresh.PullToRefreshBase;

class InvestFragmentRefreshListener implements PullToRefreshBase.OnRefreshListener<ListView> {
	final InvestFragment fragment;

	InvestFragmentRefreshListener(InvestFragment fragment) {
		this.fragment = fragment;
	}

	// 下拉刷新
	@Override
	public void onPullDownToRefresh(final PullToRefreshBase<ListView> refreshView) {
		fragment.loadInvestList(true);
	}

	// 上拉加载
	@Override
	public void onPullUpToRefresh(final PullToRefreshBase<ListView> refreshView) {
		fragment.loadInvestList(false);
	}
}
