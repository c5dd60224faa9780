/*
 * Handles a page of the collection list. On the success code it advances the page number, clears
 * the list first when refreshing, appends the parsed bids and redraws. It then stops both refresh
 * spinners and decides whether more pages remain. Any other code shows the server description.
 * Failure only stops the spinners.
 */
package com.norrerio.ui.mine.collection;

import com.alibaba.fastjson.JSONObject;
import com.norrerio.R;
import com.norrerio.beans.Bid;
import com.norrerio.common.JSONObjectFetchResult;
import com.norrerio.http.HttpCallback;
import com.norrerio.utils.DMException;
import com.norrerio.utils.ResponseParser;
import com.norrerio.utils.ToastUtils;
import com.norrerio.widgets.pullrefresh.FooterLoadingLayout;

import java.util.List;

class CollectionLoadCallback extends HttpCallback {

	final MyCollectionActivity activity;

	final boolean isRefresh;

	CollectionLoadCallback(MyCollectionActivity activity, boolean isRefresh) {
		super();
		this.activity = activity;
		this.isRefresh = isRefresh;
	}

	@Override
	public void onSuccess(final JSONObjectFetchResult result) {
		// Only the success code updates data; other codes leave pageNum and the list unchanged.
		if ("000000".equals(result.code)) {

			// Advanced before the body is checked, so the next loadData(false) asks for the
			// following page.
			activity.pageNum++;
			JSONObject jo = (JSONObject) result.data;

			if (jo != null) {

				// On refresh the old rows are cleared only once a body has arrived, so a failed
				// refresh keeps the current list.
				if (isRefresh) {
					activity.adapter.removeAll();
				}

				// get my_collection list
				List<Bid> list = ResponseParser.getInstance().parseMyCollectionData(jo);

				// total number
				int recordCount = jo.getIntValue("recordCount");

				activity.adapter.addAll(list);
				// 数据适配
				activity.adapter.notifyDataSetChanged();
				MyCollectionActivity.refreshView.onPullDownRefreshComplete();
				MyCollectionActivity.refreshView.onPullUpRefreshComplete();

				// Example with pageSize 10: a load-more returning 7 items ends paging; so does a
				// loaded count of 23 matching a recordCount of 23. A refresh skips the short-page
				// test.
				if ((!isRefresh && list.size() < activity.pageSize) || activity.adapter.getCount() == recordCount) {
					MyCollectionActivity.refreshView.setHasMoreData(false);
				}
				// An empty page or a zero total shows the empty hint in the footer.
				if (recordCount == 0 || list.size() == 0) {

					((FooterLoadingLayout) MyCollectionActivity.refreshView.getFooterLoadingLayout())
							.setHintText(activity.getString(R.string.text_zero_refresh));
					MyCollectionActivity.refreshView.setHasMoreData(false);
				}

				activity.updateLastUpdatedLabel(); // update time
			}
		} else {
			ToastUtils.getInstant().show(activity, result.description);
			MyCollectionActivity.refreshView.onPullDownRefreshComplete();
			MyCollectionActivity.refreshView.onPullUpRefreshComplete();
		}
	}

	@Override
	public void onFailure(Throwable e) {
		super.onFailure(e);
		MyCollectionActivity.refreshView.onPullDownRefreshComplete();
		MyCollectionActivity.refreshView.onPullUpRefreshComplete();
	}

	@Override
	public void onConnectFailure(final DMException e) {
		// Every code falls into the empty default, so connect failures change nothing here.
		switch (e.getCode()) {
		default:
			break;
		}
	}
}
