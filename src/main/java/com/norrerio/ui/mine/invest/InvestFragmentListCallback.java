/*
 * Handles the response to a page request from InvestFragment.loadInvestList. When result.code
 * matches the expected code, it advances the page counter, replaces or appends records and
 * finishes both refresh animations. While the fragment is visible, it also switches the footer to
 * no-more-data once the end is reached. Any other code shows result.description in a toast, and
 * onFailure only ends the animations.
 */
package com.norrerio.ui.mine.invest;

import com.alibaba.fastjson.JSONObject;
import com.norrerio.R;
import com.norrerio.beans.InvestRecord;
import com.norrerio.common.JSONObjectFetchResult;
import com.norrerio.http.HttpCallback;
import com.norrerio.utils.DMException;
import com.norrerio.utils.ResponseParser;
import com.norrerio.utils.ToastUtils;
import com.norrerio.widgets.pullrefresh.FooterLoadingLayout;

import java.util.List;

class InvestFragmentListCallback extends HttpCallback {
	final InvestFragment fragment;
	final boolean refresh;

	InvestFragmentListCallback(InvestFragment fragment, boolean refresh) {
		this.fragment = fragment;
		this.refresh = refresh;
	}

	@Override
	public void onSuccess(final JSONObjectFetchResult result) {
		if ("000000".equals(result.code)) {
			// The page advances before data is checked, so a success response with null data still
			// moves pageNum forward.
			fragment.pageNum++;
			final JSONObject json = (JSONObject) result.data;
			if (json != null) {
				// The list is cleared only on refresh, so a reload replaces the rows instead of
				// appending page 1 again.
				if (refresh) {
					fragment.adapter.removeAll();
				}
				final int totalCount = json.getIntValue("recordCount");
				final List<InvestRecord> list = ResponseParser.getInstance().parseMyInvestMentData(json.getJSONArray("list").toString());
				fragment.adapter.addAll(list);
				fragment.adapter.notifyDataSetChanged();
				fragment.refreshView.onPullDownRefreshComplete();
				fragment.refreshView.onPullUpRefreshComplete();
				// 没有更多数据
				if (fragment.isActive) {
					// The end is reached when an appended page is shorter than pageSize (for
					// example 7 of 10) or the adapter now holds recordCount rows.
					if ((!refresh && list.size() < fragment.pageSize) || fragment.adapter.getCount() == totalCount) {
						fragment.refreshView.setHasMoreData(false);
					}
					// An empty page or a zero total also sets the footer hint to the no-data
					// string.
					if (totalCount == 0 || list.size() == 0) {
						FooterLoadingLayout loadMoreContainer = (FooterLoadingLayout) fragment.refreshView.getFooterLoadingLayout();
						loadMoreContainer.setHintText(fragment.getString(R.string.footer_hint_nodata));
						fragment.refreshView.setHasMoreData(false);
					}
				}
				fragment.updateRefreshTime();
			}
		} else {
			ToastUtils.getInstant().show(fragment.getActivity(), result.description);
			fragment.refreshView.onPullDownRefreshComplete();
			fragment.refreshView.onPullUpRefreshComplete();
		}
	}

	@Override
	public void onFailure(Throwable ex) {
		super.onFailure(ex);
		fragment.refreshView.onPullDownRefreshComplete();
		fragment.refreshView.onPullUpRefreshComplete();
	}

	@Override
	public void onConnectFailure(DMException ex) {
		switch (ex.getCode()) {
		default:
			return;
		}
	}
}
