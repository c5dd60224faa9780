/*
 * Maps pull gestures on the collection list to loads: pull down reloads from page one, pull up
 * fetches the next page.
 */
package com.norrerio.ui.mine.collection;

import android.widget.ListView;

import com.norrerio.widgets.pullrefresh.PullToRefreshBase;

class CollectionPullRefreshListener implements PullToRefreshBase.OnRefreshListener<ListView> {

	final MyCollectionActivity activity;

	CollectionPullRefreshListener(MyCollectionActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {

		activity.loadData(true);
	}

	@Override
	public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {

		activity.loadData(false);
	}
}
