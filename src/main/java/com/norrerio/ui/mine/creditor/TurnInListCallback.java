/*
 * Handles the response to a request for creditor records that can be transferred, and fills the
 * CreditorSoldFragment's adapter one page at a time. On a success code it parses the record list
 * and the total row count, optionally clears the adapter, appends the page and decides whether
 * more pages remain. On any other code it shows the server's description as a toast. The
 * success-with-data path, the error-code path and the failure path each stop both refresh
 * indicators.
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

/**
 * 可转让列表回调
 */
class TurnInListCallback extends HttpCallback {
	final CreditorSoldFragment fragment;
	/**
	 * True for a pull-down or reload request, whose page replaces the rows already shown; false
	 * appends the page to them.
	 */
	final boolean clearExisting;
	
	TurnInListCallback(CreditorSoldFragment fragment, boolean clearExisting) {
		this.fragment = fragment;
		this.clearExisting = clearExisting;
	}
	
	@Override
	public void onSuccess(JSONObjectFetchResult result) {
		Logger.e("CreditorTurnInFragment_reuslt:", result.toString());
		if ("000000".equals(result.code)) {
			// The page counter advances on every success code, before the data is checked and even
			// when the data is null.
			fragment.pageNum++;
			
			JSONObject investsJo = (JSONObject)result.data;
			if(investsJo != null){
				if(clearExisting) {
					fragment.adapter.removeAll();						
				}
				List<CreditorBuyed> items = ResponseParser.getInstance().parseCreditorZQData(investsJo.getJSONArray("recoveryCreditorRecordList").toString());
				
				int rowCount = investsJo.getJSONObject("ajaxPage").getIntValue("rowCount");
				
				fragment.adapter.addAll(items);				
				fragment.adapter.notifyDataSetChanged();
				
				fragment.refreshListView.onPullDownRefreshComplete();
				fragment.refreshListView.onPullUpRefreshComplete();
					
				if (fragment.isActive) {					
					// Paging stops when an appended page comes back short or when the adapter
					// holds rowCount rows. With pageSize 10 and rowCount 23, the third page adds 3
					// rows and meets both tests.
					if ((!clearExisting && items.size() < fragment.pageSize) || fragment.adapter.getCount() == rowCount) {
						fragment.refreshListView.setHasMoreData(false);
					}
					
					if (rowCount == 0 || items.size() == 0) {
						FooterLoadingLayout footer = (FooterLoadingLayout) fragment.refreshListView.getFooterLoadingLayout();
						footer.setHintText("您当前没有可转让的债权");
						fragment.refreshListView.setHasMoreData(false);
					}
						
				}
				
				fragment.updateRefreshTime();				
			}
		}else {
			ToastUtils.getInstant().show(fragment.getActivity(), result.description);
			fragment.refreshListView.onPullDownRefreshComplete();
			fragment.refreshListView.onPullUpRefreshComplete();
		}
	}
	
	@Override
	public void onFailure(Throwable error) {
		super.onFailure(error);
		fragment.refreshListView.onPullDownRefreshComplete();
		fragment.refreshListView.onPullUpRefreshComplete();
	}
	
	@Override
	public void onLoading(Integer progress) {
		super.onLoading(progress);
	}

	@Override
	public void onConnectFailure(DMException ex) {
		switch(ex.getCode()) {
		}
	}
	
}
