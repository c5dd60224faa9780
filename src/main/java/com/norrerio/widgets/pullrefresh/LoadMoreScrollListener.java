/*
 * Starts loading more when the list stops or flings at its end, loading is enabled and more data
 * is left.
 */
package com.norrerio.widgets.pullrefresh;

import android.widget.AbsListView;

/**
 * 列表滚动到底部时加载更多
 */
class LoadMoreScrollListener implements AbsListView.OnScrollListener {

	final PullToRefreshListView refreshView;

	LoadMoreScrollListener(PullToRefreshListView refreshView) {
		this.refreshView = refreshView;
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		// Touch scrolling is skipped, and idle or fling states trigger the check; startLoading
		// itself ignores calls while a refresh or load runs.
		if (scrollState != SCROLL_STATE_TOUCH_SCROLL && refreshView.scrollLoadEnabled
				&& refreshView.hasMoreData() && refreshView.isReadyForPullUp()) {
			refreshView.startLoading();
		}
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
	}
}
