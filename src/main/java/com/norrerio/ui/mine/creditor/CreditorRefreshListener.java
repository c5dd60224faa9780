/*
 * Maps the pull gestures on TurnOutedFragment's ListView to loadData: pulling down reloads with
 * true, and pulling up loads the next page with false.
 */
package com.norrerio.ui.mine.creditor;

import android.widget.ListView;

import com.norrerio.widgets.pullrefresh.PullToRefreshBase;

class CreditorRefreshListener implements PullToRefreshBase.OnRefreshListener<ListView> {
	final TurnOutedFragment fragment;

	CreditorRefreshListener(TurnOutedFragment f) {
		fragment = f;
	}

	@Override
	public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
		fragment.loadData(true);
	}

	@Override
	public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
		fragment.loadData(false);
	}
}
