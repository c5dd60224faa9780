/*
 * Handles the repayment-detail response for its activity. On a success code it parses the returned
 * array into the activity's repayment list and installs a new adapter over that list; otherwise it
 * shows the server's description in a toast.
 */
package com.norrerio.ui.mine.loan;

import com.alibaba.fastjson.JSONArray;
import com.norrerio.common.JSONObjectFetchResult;
import com.norrerio.http.HttpCallback;
import com.norrerio.utils.DMException;
import com.norrerio.utils.InvestEnum;
import com.norrerio.utils.Logger;
import com.norrerio.utils.ResponseParser;
import com.norrerio.utils.ToastUtils;

class RepaymentDetailCallback extends HttpCallback {
	
	final RepaymentDetailActivity activity;
	
	RepaymentDetailCallback(RepaymentDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSuccess(JSONObjectFetchResult result) {	
		Logger.e("RepaymentDetail_reuslt:", result.toString());
		if("000000".equals(result.code)) {
			JSONArray arr = (JSONArray) result.data;
			// A success with no data array leaves the existing list and adapter in place.
			if(arr != null){
				activity.repayments = ResponseParser
						.getInstance().parseMyLoanDetailData(arr.toString());
				// The adapter holds activity.repayments itself, so later changes to that list show
				// in the rows.
				activity.adapter = new RepaymentDetailAdapter(
						activity.repayments, activity, InvestEnum.REPAYMENT_DETAIL);
				activity.listView.setDivider(null);
				activity.listView.setDividerHeight(20);
				activity.listView.setVerticalScrollBarEnabled(false);
				activity.listView.setAdapter(activity.adapter);
			}
		}  else{
			ToastUtils.getInstant().show(activity, result.description);
		}
	}
	
	@Override
	public void onFailure(Throwable error) {
		super.onFailure(error);
	}

	@Override
	public void onLoading(Integer percentDone) {
		super.onLoading(percentDone);
	}

	@Override
	public void onConnectFailure(DMException ex) {
		switch(ex.getCode()){
		default:
			break;
		}
	}

}
