/*
 * Routes pull-down to LetterInStationActivity.loadLetters(true), which reloads from page 1, and
 * scroll-load to loadLetters(false), which requests the page in pageNum.
 */
package com.norrerio.ui.mine.letter;

import android.widget.ListView;

import com.norrerio.widgets.pullrefresh.PullToRefreshBase;

class LetterRefreshListener implements PullToRefreshBase.OnRefreshListener<ListView> {
	final LetterInStationActivity activity;

	LetterRefreshListener(LetterInStationActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
		activity.loadLetters(true);
	}

	@Override
	public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
		activity.loadLetters(false);
	}
}
