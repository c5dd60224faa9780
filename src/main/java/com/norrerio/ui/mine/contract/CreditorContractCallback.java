/*
 * Turns the creditor agreement reply into the contract screen's content. On code "000000" it reads
 * agreementView from the data object, stores it and loads it into the activity's WebView. On any
 * other code it shows the server's description instead. Each of these paths dismisses the loading
 * dialog the activity opened, and so does onFailure.
 */
package com.norrerio.ui.mine.contract;

import com.alibaba.fastjson.JSONObject;
import com.norrerio.common.JSONObjectFetchResult;
import com.norrerio.http.HttpCallback;
import com.norrerio.utils.DMException;
import com.norrerio.utils.ToastUtils;

/**
 * 债权合同请求回调
 */
class CreditorContractCallback extends HttpCallback {
	CreditorContractCallback(CheckCreditorContractActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSuccess(JSONObjectFetchResult result) {
		if ("000000".equals(result.code)) {
			JSONObject jsonObject = (JSONObject) result.data;
			
			if ("000000".equals(result.code)) {
				String agreementView = jsonObject.getString("agreementView");
				// A missing agreementView ends here with a toast, leaving the screen open but
				// blank.
				if (agreementView == null) {
					activity.dimissLoadingDialog();
					ToastUtils.getInstant().show(activity, "暂无合同数据...");
					return;
				}
				activity.agreementHtml = agreementView;
				// The HTML is loaded with no base URL, so relative links inside it have nothing to
				// resolve against.
				activity.webView.loadDataWithBaseURL(null, activity.agreementHtml, "text/html", "UTF-8", null);
				activity.dimissLoadingDialog();
			}
		} else {
			ToastUtils.getInstant().show(activity, result.description);
			activity.dimissLoadingDialog();
		}
	}

	@Override
	public void onConnectFailure(DMException error) {
		switch (error.getCode()) {
		default:
			break;
		}
	}

	@Override
	public void onFailure(Throwable error) {
		super.onFailure(error);
		activity.dimissLoadingDialog();
	}
	
	final CheckCreditorContractActivity activity;
}
