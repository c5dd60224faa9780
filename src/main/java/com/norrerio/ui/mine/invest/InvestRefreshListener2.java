package com.norrerio.ui.mine.invest;

import android.widget.ListView;

import com.norrerio.widgets.pullrefresh.PullToRefreshBase;

class InvestRefreshListener2 implements PullToRefreshBase.OnRefreshListener<ListView> {
	final InvestFragment fragment;

	InvestRefreshListener2(InvestFragment fragment) {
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
