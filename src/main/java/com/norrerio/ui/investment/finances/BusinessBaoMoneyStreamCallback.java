/*
 * Loads one page of fund-flow records into BusinessBaoMoneyStream. Each outcome ends the refresh
 * indicator first. On code "000000", a pull-down clears the list, then interest or transfer
 * records are added depending on isProfit, the locked amount is shown in bottomHint, and
 * totalCount is taken from totalInterest or totalTrans. Once the loaded count reaches totalCount,
 * the footer says everything is loaded and further loading is turned off.
 */
package com.norrerio.ui.investment.finances;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.norrerio.beans.TransactionRecordGroup;
import com.norrerio.common.JSONObjectFetchResult;
import com.norrerio.http.HttpCallback;
import com.norrerio.utils.DMException;
import com.norrerio.widgets.pullrefresh.FooterLoadingLayout;

class BusinessBaoMoneyStreamCallback extends HttpCallback {

	final BusinessBaoMoneyStream stream;

	BusinessBaoMoneyStreamCallback(BusinessBaoMoneyStream stream) {
		this.stream = stream;
	}

	@Override
	public void onSuccess(JSONObjectFetchResult result) {

		super.onSuccess(result);

		stream.onRefreshComplete();
		if (result != null && "000000".equals(result.code)) {

			// result.data is read twice: parsed from its JSON text into a TransactionRecordGroup,
			// and cast to a JSONObject below for the single totals.
			TransactionRecordGroup groupFlake = JSON.parseObject(result.data.toString(), TransactionRecordGroup.class);


			// Clearing happens only on a pull-down, so a pull-up adds the next page to the records
			// already shown.
			if (stream.isPullDown) {
				stream.records.clear();
			}

			JSONObject obj = (JSONObject) result.data;

			stream.bottomHint.setText("转出赎回中(元):" + obj.getString("lockedAmount"));

			if (stream.isProfit) {

				stream.totalCount = obj.getInteger("totalInterest");

				stream.records.addAll(groupFlake.getOpreListInterest());
			} else {

				stream.totalCount = obj.getInteger("totalTrans");

				stream.records.addAll(groupFlake.getOpreListTrans());
			}

			// For example, with 20 records held and totalCount 20, no more pages are requested.
			if (stream.records.size() >= stream.totalCount) {
				//数据加载完毕
				((FooterLoadingLayout) (stream.refreshListView.getFooterLoadingLayout())).setHintText("已经全部加载完毕");
				stream.refreshListView.setHasMoreData(false);
			}
			stream.notifyAdapter();
		}
	}

	@Override
	public void onConnectFailure(DMException exception) {
		stream.onRefreshComplete();
	}

	@Override
	public void onFailure(Throwable error) {

		super.onFailure(error);
		stream.onRefreshComplete();
	}
}
