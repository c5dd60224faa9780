/*
 * Turns refresh gestures into page loads for the fragment, marking which gesture is pending before
 * the request goes out.
 */
package com.norrerio.ui.mine.news;

import android.widget.ListView;

import com.norrerio.widgets.pullrefresh.PullToRefreshBase;
import com.norrerio.widgets.pullrefresh.PullToRefreshBase.OnRefreshListener;

class FinancialSchoolRefreshListener implements
		OnRefreshListener<ListView> {

	final FinancialSchoolFragment fragment;
	
	FinancialSchoolRefreshListener(FinancialSchoolFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
		fragment.pullDownPending = true;
		// Pull-down always restarts from page 1.
		fragment.pageIndex = 1;
		fragment.loadArticles(fragment.pageIndex);
	}

	@Override
	public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
		fragment.pullUpPending = true;
		// Pull-up sends the current pageIndex unchanged; nothing here advances it.
		fragment.loadArticles(fragment.pageIndex);
	}
}
