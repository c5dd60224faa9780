/*
 * Loads industry-report articles page by page into the fragment's list and finishes the pull
 * gesture that asked for them. The fragment's pending flags, set before each request, choose
 * between replacing the list (pull-down) and appending to it (pull-up). Each success advances
 * pageIndex and refreshes the adapter. Each error or failure clears the flags and completes the
 * refresh animation.
 */
package com.norrerio.ui.mine.news;

import com.alibaba.fastjson.JSONObject;
import com.norrerio.common.JSONObjectFetchResult;
import com.norrerio.http.HttpCallback;
import com.norrerio.utils.DMException;

/**
 * 行业报告回调
 */
class IndustryNewsCallback extends HttpCallback {
    
    final IndustryNewsFragment fragment;
    
    IndustryNewsCallback(IndustryNewsFragment fragment){
        this.fragment = fragment;
    }
    
    @Override
    public void onStart() {
        
    }

    @Override
    public void onLoading(Integer count) {
        
    }

    @Override
    public void onSuccess(JSONObjectFetchResult result) {
        // A response counts as success only when its code equals "000000".
        if (result.code != null && "000000".equals(result.code)) {
            fragment.pageIndex++;
            int totalArticles = ((JSONObject) result.data).getIntValue("recordCount");
            if (fragment.pullDownPending) {
                fragment.pullDownPending = false;
                // The old list is emptied before being swapped for the new page; the adapter holds
                // a separate copy, so it keeps showing old rows until updateList below.
                fragment.articles.clear();
                fragment.articles = fragment.dataManager.parseNewsInfo(result.data, result.imageUrlPre);
                fragment.refreshList.onPullDownRefreshComplete();
                fragment.updateLastRefreshTime();
            }

            // 刷新回来的值
            if (fragment.pullUpPending) {
                // Appends the page after the articles already held, so a second pull-up that
                // succeeds extends 10 rows to 20 if each page has 10.
                fragment.pullUpPending = false;
                fragment.articles.addAll(fragment.dataManager.parseNewsInfo(result.data,result.imageUrlPre));
                fragment.refreshList.onPullUpRefreshComplete();
            }

            // The first successful load creates and attaches the adapter; later loads reuse it
            // through updateList.
            if (fragment.adapter == null ) {
                fragment.adapter = new NewsListAdapter(fragment.context, true, fragment.articles);
                fragment.listView.setAdapter(fragment.adapter);
            } else {
                fragment.adapter.updateList(fragment.articles);
            }



            // Pull-up is offered only while fewer articles are held than recordCount reports; for
            // example, 30 held of 30 disables it.
            if (fragment.articles.size() >= totalArticles) {
                fragment.refreshList.setHasMoreData(false);
            } else {
                if(totalArticles == 0){
                    if(fragment.articles.size() == 0 || fragment.articles.size() % 10 != 0) {
                        fragment.refreshList.setHasMoreData(false);
                    } else {
                        fragment.refreshList.setHasMoreData(true);
                    }
                } else {
                    fragment.refreshList.setHasMoreData(true);
                }
            }
        } else {
            // On a non-success code nothing is parsed; only the pending gesture is closed.
            if (fragment.pullUpPending) {
                fragment.pullUpPending = false;
                fragment.refreshList.onPullUpRefreshComplete();
            }
            if (fragment.pullDownPending) {
                fragment.pullDownPending = false;
                fragment.refreshList.onPullDownRefreshComplete();
            }
        }
    }

    @Override
    public void onFailure(Throwable error) {
        // The base handling runs first, then each pending gesture is completed so the list stops
        // showing a spinner.
        super.onFailure(error);
        if (fragment.pullUpPending) {
            fragment.pullUpPending = false;
            fragment.refreshList.onPullUpRefreshComplete();
        }
        if (fragment.pullDownPending) {
            fragment.pullDownPending = false;
            fragment.refreshList.onPullDownRefreshComplete();
            fragment.updateLastRefreshTime();
        }
    }

    @Override
    public void onConnectFailure(DMException ex) {
        switch (ex.getCode()) {
        default:
            break;
        }
    }
}
