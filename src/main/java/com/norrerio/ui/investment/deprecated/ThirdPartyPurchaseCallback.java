/*
 * Handles the third-party creditor purchase response for ClaimPaymentActivity. onStart shows the
 * loading dialog and onFailure dismisses it. Code "000000" with non-null data opens
 * ThirdWebPageActivity with the returned "url" and a fixed title. The loading dialog is dismissed
 * for success and error codes alike. An error code also shows the description in a one-button
 * dialog.
 */
package com.norrerio.ui.investment.deprecated;

import android.content.Intent;

import com.alibaba.fastjson.JSONObject;
import com.norrerio.common.JSONObjectFetchResult;
import com.norrerio.http.HttpCallback;
import com.norrerio.ui.login.ThirdWebPageActivity;
import com.norrerio.utils.DMException;
import com.norrerio.utils.DialogUtils;
import com.norrerio.utils.Logger;

class ThirdPartyPurchaseCallback extends HttpCallback {

	final ClaimPaymentActivity activity;

	ThirdPartyPurchaseCallback(ClaimPaymentActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSuccess(JSONObjectFetchResult result) {
		Logger.e("result", result.toString());
		if ("000000".equals(result.code)) {
			JSONObject json = (JSONObject) result.data;
			if (json != null) {
				Intent intent = new Intent(activity, ThirdWebPageActivity.class);
				intent.putExtra("url", json.getString("url"));
				intent.putExtra("title", "购买债权");
				activity.startActivity(intent);
			}
			// This runs even when the data is null, so the dialog closes although no page opens.
			activity.dimissLoadingDialog();
		} else {
			activity.dimissLoadingDialog();
			DialogUtils.showOneBtnDialog(activity, result.description);
		}
	}

	@Override
	public void onFailure(Throwable error) {
		super.onFailure(error);
		activity.dimissLoadingDialog();
	}

	@Override
	public void onStart() {
		super.onStart();
		activity.showLoadingDialog();
	}

	@Override
	public void onConnectFailure(DMException exception) {
		// Empty switch: connect failures take no action here.
		switch (exception.getCode()) {
		}
	}

}
