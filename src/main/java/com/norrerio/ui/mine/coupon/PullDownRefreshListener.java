/*
 * Connects the pull-to-refresh gestures to the list fragment. Both gestures set its refreshing
 * flag. A pull down reloads from page one without a dialog, and a pull up requests data without
 * resetting the page or showing a dialog.
 */
package com.norrerio.ui.mine.coupon;

import android.widget.ListView;

import com.norrerio.widgets.pullrefresh.PullToRefreshBase;

class PullDownRefreshListener implements PullToRefreshBase.OnRefreshListener<ListView> {
	final AbstractPullListViewFragment<?> fragment;

	PullDownRefreshListener(AbstractPullListViewFragment<?> fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
		fragment.refreshing = true;
		fragment.loadData(false);
	}

	@Override
	public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
		fragment.refreshing = true;

		fragment.requestData(false, false);
	}
}
