/*
 * Applies one repayment list page to LoanRepaymentFragment. On the success code it advances
 * pageNum, clears the rows on a refresh, appends the parsed loans, ends both refresh indicators,
 * and marks the list finished when no pages remain. Any other code shows the description as a
 * toast and ends the indicators. Both outcomes then reach super.onSuccess.
 */
package com.norrerio.ui.mine.loan;

import com.alibaba.fastjson.JSONObject;
import com.norrerio.beans.LoanInfo;
import com.norrerio.common.JSONObjectFetchResult;
import com.norrerio.http.HttpCallback;
import com.norrerio.utils.DMException;
import com.norrerio.utils.ResponseParser;
import com.norrerio.utils.ToastUtils;
import com.norrerio.widgets.pullrefresh.FooterLoadingLayout;

import java.util.List;

class LoanRepaymentRequestCallback extends HttpCallback{
	
	final LoanRepaymentFragment fragment;
	/**
	 * Set per request, so this response knows whether to replace the rows or append to them.
	 */
	final boolean isRefresh;
	LoanRepaymentRequestCallback(LoanRepaymentFragment fragment,boolean isRefresh){
		this.fragment =  fragment;
		this.isRefresh = isRefresh;
	}
	@Override
	public void onSuccess(JSONObjectFetchResult result) {
		
		if("000000".equals(result.code)){
			// Advances even when data turns out to be null, so the next load-more skips ahead a
			// page.
			fragment.pageNum+=1;
			JSONObject jsonObject = (JSONObject)result.data;
			if(jsonObject!=null){
				if(isRefresh){
					// The old rows are removed only once new data has arrived.
					fragment.adapter.removeAll();
				}
				List<LoanInfo> loanInfos = ResponseParser.getInstance().parseMyLoanRepaymentIn(jsonObject.getJSONArray("list").toString());
				int totalCount = jsonObject.getIntValue("recordCount");
				fragment.adapter.addAll(loanInfos);
				fragment.adapter.notifyDataSetChanged();
				fragment.pullListView.onPullDownRefreshComplete();
				fragment.pullListView.onPullUpRefreshComplete();
				// With recordCount 15 and pageSize 10, a refresh adds 10 rows and a load-more adds
				// 5. Since 5 < 10 and the count reaches 15, loading stops.
				if ((!isRefresh && loanInfos.size() < fragment.pageSize) ||(fragment.adapter.getCount() == totalCount)) {
					fragment.pullListView.setHasMoreData(false);
				}
				// The hint is a fixed literal rather than a resource lookup, so no
				// attached-fragment check is needed here.
				if (totalCount == 0 || loanInfos.size() == 0) {
					FooterLoadingLayout fl = (FooterLoadingLayout) fragment.pullListView.getFooterLoadingLayout();
					fl.setHintText("你当前没有还款中的记录！");
					fragment.pullListView.setHasMoreData(false);
				}
				fragment.updateLastUpdatedLabel();
			}
		}else{
			ToastUtils.getInstant().show(fragment.getActivity(), result.description);
			fragment.pullListView.onPullDownRefreshComplete();
			fragment.pullListView.onPullUpRefreshComplete();
		}
		// The base handling runs after this class's handling, on both the success and the error
		// path.
		super.onSuccess(result);
	}

	@Override
	public void onFailure(Throwable error) {
		super.onFailure(error);
		// Ends both indicators so a failed request does not leave the list loading.
		fragment.pullListView.onPullDownRefreshComplete();
		fragment.pullListView.onPullUpRefreshComplete();
	}

	@Override
	public void onLoading(Integer progress) {
		super.onLoading(progress);
	}

	@Override
	public void onConnectFailure(DMException e) {
		// No connection error code is handled for this list.
		switch(e.getCode()){
			default:
				break;
		}
	}
}
