/*
 * Applies the loan agreement reply to CheckSettleContractActivity. On code "000000" it stores
 * agreementView in agreementHtml and loads it into the WebView. A null agreementView shows a toast
 * and returns, and any other code shows the server description. Each of these paths dismisses the
 * loading dialog the activity opened, and so does onFailure.
 */
package com.norrerio.ui.mine.contract;

import com.alibaba.fastjson.JSONObject;
import com.norrerio.common.JSONObjectFetchResult;
import com.norrerio.http.HttpCallback;
import com.norrerio.utils.DMException;
import com.norrerio.utils.ToastUtils;

/**
 * 结算合同请求回调
 */
class SettleContractCallback extends HttpCallback {
	SettleContractCallback(CheckSettleContractActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSuccess(JSONObjectFetchResult result) {
		JSONObject jsonObject = (JSONObject) result.data;
		if ("000000".equals(result.code)) {
			// Only null is rejected here, so an empty string still loads as a blank page.
			if (jsonObject.getString("agreementView") == null) {
				activity.dimissLoadingDialog();
				ToastUtils.getInstant().show(activity, "暂无合同数据...");
				return;
			}
			activity.agreementHtml = jsonObject.getString("agreementView").toString();
			activity.webView.loadDataWithBaseURL(null, activity.agreementHtml, "text/html", "UTF-8", null);
			activity.dimissLoadingDialog();
		} else {
			ToastUtils.getInstant().show(activity, result.description);
			activity.dimissLoadingDialog();
		}
	}

	@Override
	public void onFailure(Throwable error) {
		super.onFailure(error);
		activity.dimissLoadingDialog();
	}
	
	@Override
	public void onConnectFailure(DMException error) {
		// All error codes reach the empty default, so connect failures produce no message here.
		switch (error.getCode()) {
		default:
			break;
		}
	}
	
	final CheckSettleContractActivity activity;
}
