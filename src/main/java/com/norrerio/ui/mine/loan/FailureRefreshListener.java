/*
 * Forwards list pull gestures to MyLoanFailureFragment: a pull down reloads page one, and a pull
 * up fetches the next page.
 */
package com.norrerio.ui.mine.loan;

import android.widget.ListView;

import com.norrerio.widgets.pullrefresh.PullToRefreshBase;

class FailureRefreshListener implements com.norrerio.widgets.pullrefresh.PullToRefreshBase.OnRefreshListener<ListView> {
	final MyLoanFailureFragment fragment;

	FailureRefreshListener(MyLoanFailureFragment fragment) {
		this.fragment = fragment;
	}
	
	//下拉刷新
	@Override
	public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
		fragment.loadLoanList(true);
	}

	//上拉刷新
	@Override
	public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
		// False keeps pageNum, so the fragment requests the page after the last one loaded.
		fragment.loadLoanList(false);
	}
}
