/*
 * Handles one page response for CreditorBuyedFragment. On the expected code it advances the
 * fragment's page counter, replaces or appends the parsed records in the adapter, stops both
 * refresh indicators and decides whether more pages exist. Otherwise it toasts the server
 * description, or on failure defers to the superclass, and in both cases stops the indicators.
 */
package com.norrerio.ui.mine.creditor;

import com.alibaba.fastjson.JSONObject;
import com.norrerio.beans.CreditorBuyed;
import com.norrerio.common.JSONObjectFetchResult;
import com.norrerio.http.HttpCallback;
import com.norrerio.utils.DMException;
import com.norrerio.utils.Logger;
import com.norrerio.utils.ResponseParser;
import com.norrerio.utils.ToastUtils;
import com.norrerio.widgets.pullrefresh.FooterLoadingLayout;

import java.util.List;

class CreditorBuyedResponseCallback extends HttpCallback {
  final CreditorBuyedFragment fragment;
  /**
   * True when this response answers a refresh, so the adapter is cleared before the new page is
   * added.
   */
  final boolean refresh;

  CreditorBuyedResponseCallback(CreditorBuyedFragment fragment,
      boolean refresh) {
    this.fragment = fragment;
    this.refresh = refresh;
  }

  @Override
  public void onSuccess(JSONObjectFetchResult result) {
    Logger.e("CreditorOrderedFragment_reuslt:",result.toString());
    if ("000000".equals(result.code)) {
      // Incremented before the data null check, so a matching response with no data still moves to
      // the next page.
      fragment.pageNum++;
      JSONObject data = (JSONObject) result.data;
      if (data != null) {
        if (refresh) {
          // 如果是第一页，就清空列表
          fragment.adapter.removeAll();
        }

        String lists = data.getJSONArray("recoveryCreditorRecordList").toString();

        List<CreditorBuyed> list = ResponseParser.getInstance()
            .parseCreditorZQData(lists);
        // Total record count on the server, compared with the adapter's count to detect the end of
        // the list.
        int rowCount = data.getJSONObject("ajaxPage").getIntValue("rowCount");

        fragment.adapter.addAll(list);
        fragment.adapter.notifyDataSetChanged();

        fragment.refreshListView.onPullDownRefreshComplete();
        fragment.refreshListView.onPullUpRefreshComplete();

        /*
         * 全部结束
         * 1.都不是刷新的
         * 2.当前集合为空（当个数小于每页的数时）
         * 3.已加载的数量目前正好等于返回的数据数量
         * 4.当前总记录数为0
         */
        if (fragment.isActive) {
          // Paging ends when an appended page is short, e.g. 7 records with pageSize 10, or when
          // the loaded count equals rowCount, e.g. 10 of 10.
          if ((!refresh && list.size() < fragment.pageSize)
              || fragment.adapter.getCount() == rowCount) {
            fragment.refreshListView.setHasMoreData(false);
          }
          // An empty total or an empty page puts the empty hint in the footer and also disables
          // further loading.
          if (rowCount == 0 || list.size() == 0) {
            ((FooterLoadingLayout) fragment.refreshListView.getFooterLoadingLayout())
                .setHintText("你当前没有已承接的债权！");//底部栏后面文字
            fragment.refreshListView.setHasMoreData(false);
          }
        }
        // 设置刷新时间
        fragment.updateRefreshTime();
      }
    } else {
      // 请求失败，提示错误描述
      ToastUtils.getInstant().show(fragment.getActivity(), result.description);
      fragment.refreshListView.onPullDownRefreshComplete();
      fragment.refreshListView.onPullUpRefreshComplete();
    }
  }

  @Override
  public void onLoading(Integer count) {
    super.onLoading(count);
  }

  @Override
  public void onFailure(Throwable error) {
    super.onFailure(error);
    fragment.refreshListView.onPullDownRefreshComplete();
    fragment.refreshListView.onPullUpRefreshComplete();
  }

  @Override
  public void onConnectFailure(DMException e) {
    switch (e.getCode()) {
    }
  }
}
