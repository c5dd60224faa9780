/*
 * Handles one page of the invest-list request for an InvestListFragment. On code "000000" it
 * advances the fragment's page counter, clears the adapter when this is a refresh, appends the
 * parsed records and ends both pull animations. It then decides from pageSize and recordCount
 * whether pull-up loading stays enabled. Any other code toasts the server description, and a
 * request failure only ends the animations.
 */
package com.norrerio.ui.mine.invest;

import com.alibaba.fastjson.JSONObject;
import com.norrerio.P2PApplication;
import com.norrerio.R;
import com.norrerio.beans.InvestRecord2;
import com.norrerio.common.JSONObjectFetchResult;
import com.norrerio.http.HttpCallback;
import com.norrerio.utils.DMException;
import com.norrerio.utils.ResponseParser;
import com.norrerio.utils.ToastUtils;
import com.norrerio.widgets.pullrefresh.FooterLoadingLayout;

import java.util.List;

/**
 * 我的投资列表加载回调
 */
class ListLoadCallback extends HttpCallback {
	/** 是否是刷新*/
	final boolean refresh;
	/**Fragment对象*/
	final InvestListFragment owner;
	
	
	
	ListLoadCallback(InvestListFragment owner,boolean refresh ) {
		this.owner = owner;
		this.refresh = refresh;
	}
	
	
	@Override
	public void onSuccess(JSONObjectFetchResult content) {
		if ("000000".equals(content.code)) {
			// pageNum goes up on every "000000" reply, including one whose data is null.
			owner.pageNum++;
			JSONObject data = (JSONObject) content.data;
			if (data != null) {
				if (refresh) {//如果是刷新，则把列表置空。
					// A refresh clears the old rows before the new page is appended, so page one
					// replaces the list and is not added onto it.
					owner.adapter.removeAll();
				}
				List<InvestRecord2> recordList = ResponseParser.getInstance().parseMyInvestSettleData(data.getJSONArray("list").toString());
				int recordCount = data.getIntValue("recordCount");
				owner.adapter.addAll(recordList);
				owner.adapter.notifyDataSetChanged();
				owner.refreshLayout.onPullDownRefreshComplete();
				owner.refreshLayout.onPullUpRefreshComplete();
				//如果没有更多数据了，则设置不能上拉加载更多。
				if ((!refresh && recordList.size() < owner.pageSize) || owner.adapter.getCount() == recordCount) {
					// Loading more stops when a load-more page returns fewer rows than pageSize,
					// or when the adapter now holds recordCount rows. For example, with pageSize
					// 10, a 7-row second page ends paging.
					owner.refreshLayout.setHasMoreData(false);
				}
				// A zero total or an empty page also puts the no-more-data hint in the footer and
				// turns off pull-up loading.
				if (recordCount == 0 || recordList.size() == 0) {
					((FooterLoadingLayout) owner.refreshLayout.getFooterLoadingLayout()).setHintText(P2PApplication.getInstance().getString(R.string.refresh_no_more_data));
					owner.refreshLayout.setHasMoreData(false);
				}
				owner.updateLastUpdatedLabel();
			}
		} else {
			ToastUtils.getInstant().show(P2PApplication.getInstance(), content.description);
			owner.refreshLayout.onPullDownRefreshComplete();
			owner.refreshLayout.onPullUpRefreshComplete();
		}
	}

	@Override
	public void onFailure(Throwable error) {
		super.onFailure(error);
		// Both animations are ended because this callback serves both the pull-down and the
		// pull-up request.
		owner.refreshLayout.onPullDownRefreshComplete();
		owner.refreshLayout.onPullUpRefreshComplete();
	}

	@Override
	public void onConnectFailure(DMException dme) {
		switch (dme.getCode()) {
		default:
			break;
		}
	}
	
}
