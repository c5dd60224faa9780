/*
 * Stores the service phone number from the reply's value field on the activity. It shows no dialog
 * or message, and a failed or non-"000000" reply leaves the previous number in place.
 */
package com.norrerio.std.ui.moneymanage;

import com.alibaba.fastjson.JSONObject;
import com.norrerio.common.JSONObjectFetchResult;
import com.norrerio.http.HttpCallback;
import com.norrerio.utils.DMException;

/**
 * 客服电话
 */
class ServicePhoneResponseHandler extends HttpCallback {

	final GoodsDetailsActivity activity;

	ServicePhoneResponseHandler(GoodsDetailsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSuccess(JSONObjectFetchResult result) {
		if ("000000".equals(result.code) && result.data instanceof JSONObject)
			activity.servicePhone = ((JSONObject) result.data).getString("value");
	}

	@Override
	public void onConnectFailure(DMException exception) {
	}
}
