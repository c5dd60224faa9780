/*
 * Drives the repayment contract screen through one request. onStart opens the loading dialog, and
 * onFailure dismisses it. onSuccess loads the agreementView HTML into the WebView, or finishes the
 * activity when the contract is missing or the code is not "000000". Because the dialog is opened
 * here, the activity itself does not call showLoadingDialog.
 */
package com.norrerio.ui.mine.contract;

import android.text.TextUtils;

import com.alibaba.fastjson.JSONObject;
import com.norrerio.common.JSONObjectFetchResult;
import com.norrerio.http.HttpCallback;
import com.norrerio.utils.DMException;
import com.norrerio.utils.ToastUtils;

/**
 * 查看债权转让/借款人合同请求回调
 */
class RepaymentContractCallback extends HttpCallback {
	RepaymentContractCallback(CheckRepaymentContractActivity activity) {
		this.activity = activity;
	}
	
	@Override
 	public void onSuccess(JSONObjectFetchResult result) {
		JSONObject jsonObject = (JSONObject) result.data;
		if ("000000".equals(result.code)) {
			String contract = jsonObject.getString("agreementView");
			// A null or empty contract shows a toast and closes the screen. In both branches the
			// dialog is dismissed right after.
			if (contract == null || TextUtils.isEmpty(contract)) {
				ToastUtils.getInstant().show(activity, "暂时没有合同数据~");
				activity.finish();
			} else {
				activity.webView.loadDataWithBaseURL(null, contract, "text/html", "UTF-8", null);
			}
			activity.dimissLoadingDialog();
		} else {
			ToastUtils.getInstant().show(activity, result.description);
			activity.dimissLoadingDialog();
			// An error code also closes the screen after showing the server description.
			activity.finish();
		}
	}
	
	@Override
	public void onStart() {
		super.onStart();
		activity.showLoadingDialog();
	}
	
	@Override
	public void onFailure(Throwable error) {
		super.onFailure(error);
		activity.dimissLoadingDialog();
	}
	
	@Override
	public void onConnectFailure(DMException error) {
		switch (error.getCode()) {
			default:
				break;
		}
	}
	
	final CheckRepaymentContractActivity activity;
}
