/*
 * Appends one page of repayment plans to RepaymentPlanFragment's shared planList and redraws its
 * list. On a "000000" code it advances pageNum, adds the parsed plans, switches between the list
 * and the empty text, and turns off pull-to-load when no more rows remain. Other codes toast the
 * description. loadMore tells whether this reply answers a next-page load.
 */
package com.norrerio.ui.investment.deprecated;

import android.view.View;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.norrerio.R;
import com.norrerio.common.JSONObjectFetchResult;
import com.norrerio.http.HttpCallback;
import com.norrerio.utils.DMException;
import com.norrerio.utils.Logger;
import com.norrerio.utils.ResponseParser;
import com.norrerio.utils.ToastUtils;
import com.norrerio.utils.ViewUtils;

class RepaymentPlanCallback extends HttpCallback {
	
	final RepaymentPlanFragment fragment;
	final boolean loadMore;
	
	RepaymentPlanCallback(RepaymentPlanFragment fragment,boolean loadMore){
		
		this.fragment = fragment;
		this.loadMore = loadMore;
	}

	@Override
	public void onStart() {
		
	}

	@Override
	public void onLoading(Integer count) {
		
	}

	@Override
	public void onConnectFailure(DMException error) {
		
	}

	@Override
	public void onSuccess(JSONObjectFetchResult result) {
		// The reply is ignored once the fragment is detached, because getString and getActivity
		// need an attached fragment.
		if (!fragment.isAdded() || fragment.getActivity() == null) {
			return;
		}
		Logger.i("result", result.toString());
		if ("000000".equals(result.code)) {
			// pageNum advances on every success code, before the list is examined.
			fragment.pageNum++;
			JSONObject resultObject = (JSONObject) result.data;
			if (resultObject != null) {
				JSONArray repayList = resultObject.getJSONArray("list");
				if (repayList != null) {
					int total = resultObject.getIntValue("recordCount");
					fragment.planList.addAll(ResponseParser.getInstance().analyRepaymentPlans(repayList.toString()));
					if(fragment.planList.size() == 0){
						fragment.listView.setVisibility(View.GONE);
						fragment.emptyView.setText(fragment.getString(R.string.no_repayment_plan_record));
						fragment.emptyView.setVisibility(View.VISIBLE);
					} else {
						fragment.listView.setVisibility(View.VISIBLE);
						fragment.emptyView.setVisibility(View.GONE);
						// Each page builds a new adapter over the same planList instead of
						// notifying the old one.
						fragment.listAdapter = new RepayPlanAdapter(fragment.getActivity(), fragment.planList);
						fragment.listView.setAdapter(fragment.listAdapter);
						// && binds tighter than ||. Loading therefore stops when a first page has
						// fewer than pageSize rows, or when the adapter count equals recordCount.
						// E.g. with pageSize 10, a first page of 7 rows stops it. With a total of
						// 25, it stops once a third page brings the count to 25.
						if (!loadMore && fragment.planList.size() < fragment.pageSize || fragment.planList.size() == 0 || fragment.listAdapter.getCount() == total) {
							fragment.listView.setPullLoadEnable(false);
						}
						ViewUtils.setListViewHeightBasedOnChildren(fragment.listView, 0);
					}
					// The dialog is dismissed only when the list key is present.
					fragment.dimissLoadingDialog();
				}
			}
		} else {
			ToastUtils.getInstant().show(fragment.getActivity(), result.description);
			fragment.dimissLoadingDialog();
		}
	}

	@Override
	public void onFailure(Throwable error) {
		super.onFailure(error);
		fragment.dimissLoadingDialog();
	}
}
