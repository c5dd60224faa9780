/*
 * Applies the loan agreement reply to CheckLoanContractActivity. On code "000000" it loads the
 * agreementView HTML into the WebView, or shows a toast and finishes the screen when that text is
 * null or empty. Any other code shows the server description and leaves the screen open. A failure
 * dismisses the dialog after the base handling.
 */
package com.norrerio.ui.mine.contract;

import android.text.TextUtils;

import com.alibaba.fastjson.JSONObject;
import com.norrerio.common.JSONObjectFetchResult;
import com.norrerio.http.HttpCallback;
import com.norrerio.utils.DMException;
import com.norrerio.utils.ToastUtils;

/**
 * 借款合同请求回调
 */
class LoanContractCallback extends HttpCallback {
	LoanContractCallback(CheckLoanContractActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSuccess(JSONObjectFetchResult result) {
		JSONObject jsonObject = (JSONObject) result.data;
		if ("000000".equals(result.code)) {
			activity.agreementHtml = jsonObject.getString("agreementView");
			// TextUtils.isEmpty treats both null and "" as empty.
			if (TextUtils.isEmpty(activity.agreementHtml)) {
				ToastUtils.getInstant().show(activity, "暂时没有合同数据");
				activity.finish();
			} else {
				activity.webView.loadDataWithBaseURL(null, activity.agreementHtml, "text/html", "UTF-8", null);
				activity.dimissLoadingDialog();
			}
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
		// Connect failures fall to the empty default and are not reported here.
		switch (error.getCode()) {
		default:
			break;
		}
	}
	
	final CheckLoanContractActivity activity;
}
