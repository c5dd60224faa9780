/*
 * Posted task that starts refreshing as if the user had pulled; it does nothing if a refresh or
 * load is already running.
 */
package com.norrerio.widgets.pullrefresh;

/**
 * 延时开始下拉刷新
 */
class DoPullRefreshTask implements Runnable {

	final PullToRefreshBase<?> refreshView;

	DoPullRefreshTask(PullToRefreshBase<?> refreshView) {
		this.refreshView = refreshView;
	}

	@Override
	public void run() {
		refreshView.startRefreshing();
	}
}
