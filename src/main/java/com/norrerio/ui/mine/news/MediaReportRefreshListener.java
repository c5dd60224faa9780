/*
 * Translates pull gestures on the media-report list into loadArticles calls. It first sets the
 * pending flag that MediaReportCallback reads to decide whether to replace or append the returned
 * page.
 */
package com.norrerio.ui.mine.news;

import android.widget.ListView;

import com.norrerio.widgets.pullrefresh.PullToRefreshBase;
import com.norrerio.widgets.pullrefresh.PullToRefreshBase.OnRefreshListener;

/**
 * 下拉刷新监听
 */
class MediaReportRefreshListener implements OnRefreshListener<ListView> {
    
    final MediaReportFragment fragment;
    
    MediaReportRefreshListener(MediaReportFragment fragment){
        this.fragment = fragment;
    }
    
    // 下拉刷新
    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
        // Page 1 restarts the list; the callback moves pageIndex on to 2 after the reply.
        fragment.pageIndex = 1;
        fragment.pullDownPending = true;
        // Pull-down passes 2 as the second argument of loadArticles, while pull-up passes 1.
        fragment.loadArticles(fragment.pageIndex,2);
    }

    // 上拉更多
    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
        fragment.pullUpPending = true;
        // Requests whatever page the last successful reply advanced pageIndex to.
        fragment.loadArticles(fragment.pageIndex,1);
    }
}
