/*
 * Loads the region list for the withdraw screen: when the reply has the success code, its data is
 * parsed into the activity's regionList. Every other callback is empty, so on a failure, or on any
 * other code including null, regionList keeps its previous value and nothing is shown.
 */
package com.norrerio.ui.mine.withdraw;

import com.norrerio.common.JSONObjectFetchResult;
import com.norrerio.http.HttpCallback;
import com.norrerio.utils.DMException;
import com.norrerio.utils.ResponseParser;

class ProvinceCallback extends HttpCallback {
	final WithdrawActivity activity;
	
    ProvinceCallback(WithdrawActivity mActivity)
    {
       this.activity = mActivity;
    }

	@Override
	public void onConnectFailure(DMException e) {

	}

	@Override
	public void onFailure(Throwable e) {

	}

	@Override
	public void onLoading(Integer result) {

	}

	@Override
	public void onSuccess(JSONObjectFetchResult result) {
		String resultCode = result.code;
		if (resultCode != null && "000000".equals(resultCode)) {
			activity.regionList = ResponseParser.getInstance().parseProviceInfo(result.data);
		}
	}

	@Override
	public void onStart() {

	}

}
