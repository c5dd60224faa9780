/*
 * Handles the reply to a trading-record page request for TradeRecordActivity. On code "000000" it
 * advances the activity's page number, clears the adapter first when the request was a refresh,
 * appends the parsed list and decides whether more pages remain. Any other code shows the reply's
 * description. Failures, other codes and success replies that carry data all end the list's
 * pull-down and pull-up states.
 */
package com.norrerio.ui.mine.trade;

import com.alibaba.fastjson.JSONObject;
import com.norrerio.R;
import com.norrerio.beans.TradeRecord;
import com.norrerio.common.JSONObjectFetchResult;
import com.norrerio.http.HttpCallback;
import com.norrerio.utils.DMException;
import com.norrerio.utils.ResponseParser;
import com.norrerio.utils.ToastUtils;
import com.norrerio.widgets.pullrefresh.FooterLoadingLayout;

import java.util.List;

class TradeRecordCallback extends HttpCallback {
	final TradeRecordActivity activity;
	final boolean refresh;

	TradeRecordCallback(TradeRecordActivity activity, boolean refresh) {
		this.activity = activity;
		this.refresh = refresh;
	}

	@Override
	public void onSuccess(JSONObjectFetchResult result) {
		if ("000000".equals(result.code)) {
			// pageNum advances before the null check, so a success reply without data still moves
			// on to the next page.
			activity.pageNum++;
			JSONObject json = (JSONObject) result.data;
			if (json != null) {
				if (refresh) {
					activity.adapter.removeAll();
				}
				int recordCount = json.getIntValue("recordCount");
				List<TradeRecord> records = ResponseParser.getInstance().parseTradeRecordData(
						json.getJSONArray("list").toString());
				activity.adapter.addAll(records);
				activity.adapter.notifyDataSetChanged();
				activity.refreshListView.onPullDownRefreshComplete();
				activity.refreshListView.onPullUpRefreshComplete();
				// 最后一页设置没有更多数据
				if ((!refresh && records.size() < activity.pageSize) || activity.adapter.getCount() == recordCount) {
					activity.refreshListView.setHasMoreData(false);
				}
				if (recordCount == 0 || records.size() == 0) {
					((FooterLoadingLayout) activity.refreshListView.getFooterLoadingLayout()).setHintText(activity
							.getString(R.string.zhanwu));
					activity.refreshListView.setHasMoreData(false);
				}

				activity.updateLastUpdatedLabel();
			}
		} else {
			ToastUtils.getInstant().show(activity, result.description);
			activity.refreshListView.onPullDownRefreshComplete();
			activity.refreshListView.onPullUpRefreshComplete();
		}
	}

	@Override
	public void onFailure(Throwable e) {
		super.onFailure(e);
		activity.refreshListView.onPullDownRefreshComplete();
		activity.refreshListView.onPullUpRefreshComplete();
	}

	@Override
	public void onLoading(Integer bytesWritten) {
		super.onLoading(bytesWritten);
	}

	@Override
	public void onConnectFailure(DMException e) {
		switch (e.getCode()) {
		default:
			break;
		}
	}
}
