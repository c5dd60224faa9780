/*
 * Links pull-to-refresh gestures to the fragment's loader. Pulling down reloads from the first
 * page, and pulling up or scroll-loading appends the next page.
 */
package com.norrerio.ui.mine.invest;

import android.widget.ListView;

import com.norrerio.widgets.pullrefresh.PullToRefreshBase;

/*
 * 
 * <p>投资列表刷新操作</p>
 * 
 */
class InvestRefreshListener implements PullToRefreshBase.OnRefreshListener<ListView> {
    final MyInvestFragment fragment;

    InvestRefreshListener(MyInvestFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
        // Passing true makes loadInvestList reset pageNum to 1.
        fragment.loadInvestList(true);
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
        // Passing false keeps pageNum, which the callback has already advanced past the last
        // loaded page.
        fragment.loadInvestList(false);
    }
}
