/*
 * Handles one page of the turned-out creditor list for TurnOutedFragment. On code "000000" it
 * advances pageNum, clears the adapter first when isRefresh is set, appends the parsed rows and
 * stops both refresh indicators. While the fragment is visible, it also decides whether more pages
 * remain. Any other code shows the server's description as a toast. Both that branch and onFailure
 * stop the indicators so the list is never left spinning.
 */
package com.norrerio.ui.mine.creditor;

import com.alibaba.fastjson.JSONObject;
import com.norrerio.beans.CreditorTurnOutedBean;
import com.norrerio.common.JSONObjectFetchResult;
import com.norrerio.http.HttpCallback;
import com.norrerio.utils.DMException;
import com.norrerio.utils.Logger;
import com.norrerio.utils.ResponseParser;
import com.norrerio.utils.ToastUtils;
import com.norrerio.widgets.pullrefresh.FooterLoadingLayout;

import java.util.List;

class CreditorTurnOutCallback extends HttpCallback {
	final TurnOutedFragment fragment;
	final boolean isRefresh;

	CreditorTurnOutCallback(TurnOutedFragment f, boolean ir) {
		fragment = f;
		isRefresh = ir;
	}

	@Override
	public void onSuccess(JSONObjectFetchResult res) {
		Logger.e("CreditorTurnOutFragment_reuslt:", res.toString());
		if ("000000".equals(res.code)) {
			// Incremented on each success code, even when data turns out to be null.
			fragment.pageNum += 1;
			JSONObject data = (JSONObject) res.data;
			if (data != null) {
				// Clearing before appending makes a refresh replace the list instead of growing
				// it.
				if (isRefresh) {
					fragment.adapter.removeAll();
				}
				List<CreditorTurnOutedBean> creditors =
						ResponseParser.getInstance().parseCreditorTurnOut(
								data.getJSONArray("creditorTransferedList").toString());
				JSONObject page = data.getJSONObject("ajaxPage");
				// rowCount is the server's total row count across all pages.
				int rowCount = page.getIntValue("rowCount");
				fragment.adapter.addAll(creditors);
				fragment.adapter.notifyDataSetChanged();
				fragment.pullListView.onPullDownRefreshComplete();// 关闭刷新列表
				fragment.pullListView.onPullUpRefreshComplete();// 关闭刷新列表
				if (fragment.visible) {
					// More data is ruled out when a load-more page comes back short, for example 7
					// rows with a pageSize of 10, or when the adapter already holds all rowCount
					// rows, for example 20 of 20.
					if ((!isRefresh && creditors.size() < fragment.pageSize)
							|| fragment.adapter.getCount() == rowCount) {
						// 上拉后不够pageSize条，或者全部加载完成后，设置没有数据
						fragment.pullListView.setHasMoreData(false);
					}
					// An empty result sets the footer's empty-list hint and also stops further
					// loading.
					if (rowCount == 0 || creditors.size() == 0) {
						// 无相关数据
						((FooterLoadingLayout) fragment.pullListView.getFooterLoadingLayout())
								.setHintText("你当前没有已转让的债权！");
						fragment.pullListView.setHasMoreData(false);
					}
				}
				// Runs whether or not the fragment is visible.
				fragment.refreshTimeLabel();
			}
		} else {
			ToastUtils.getInstant().show(fragment.getActivity(), res.description);
			fragment.pullListView.onPullDownRefreshComplete();// 关闭刷新列表
			fragment.pullListView.onPullUpRefreshComplete();// 关闭刷新列表
		}
	}

	@Override
	public void onFailure(Throwable error) {
		// Calls the base handling first, then stops both indicators.
		super.onFailure(error);
		fragment.pullListView.onPullDownRefreshComplete();// 关闭刷新列表
		fragment.pullListView.onPullUpRefreshComplete();// 关闭刷新列表
	}

	@Override
	public void onLoading(Integer loaded) {
		super.onLoading(loaded);
	}

	@Override
	public void onConnectFailure(DMException error) {
		switch (error.getCode()) {
		}
	}
}
