/*
 * Handles pull-to-refresh on the recommend screen's scroll view. Pulling down reloads the web
 * view, stamps the last-updated label with the current time and ends the refresh; pulling up does
 * nothing.
 */
package com.norrerio.ui.mine;

import android.widget.ScrollView;

import com.norrerio.utils.DateUtils;
import com.norrerio.widgets.pullrefresh.PullToRefreshBase;

class RecommendRefreshListener implements PullToRefreshBase.OnRefreshListener<ScrollView>{
	
	final RecommendActivity activity;
	
	RecommendRefreshListener(RecommendActivity a){
		this.activity = a;
	}

	@Override
	public void onPullDownToRefresh(PullToRefreshBase<ScrollView> refreshView) {
		if(activity.webView != null){
			activity.webView.reload();
			activity.refreshScrollView.setLastUpdatedLabel(DateUtils.getCurrentTimeInString());
			activity.refreshScrollView.onPullDownRefreshComplete();
		}
	}

	@Override
	public void onPullUpToRefresh(PullToRefreshBase<ScrollView> refreshView) {
		
	}
	
}
