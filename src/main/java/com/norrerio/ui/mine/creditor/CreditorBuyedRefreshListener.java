/*
 * Routes the list's refresh gestures to the fragment. Pulling down reloads from page 1 and
 * replaces the list; pulling up fetches the next page and appends it.
 */
package com.norrerio.ui.mine.creditor;

import android.widget.ListView;

import com.norrerio.widgets.pullrefresh.PullToRefreshBase;

class CreditorBuyedRefreshListener implements PullToRefreshBase.OnRefreshListener<ListView> {

  final CreditorBuyedFragment fragment;

  CreditorBuyedRefreshListener(CreditorBuyedFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
    fragment.loadData(true);// 加载数据
  }

  @Override
  public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
    fragment.loadData(false);// 加载数据
  }
}
