/*
 * Handles the creditor-purchase response, reaching the activity and the password dialog through
 * the listener that posted it. onStart shows the loading dialog and onFailure dismisses it. Code
 * "000000" with non-null data makes the activity show its success dialog. Any other code dismisses
 * the loading dialog and shows the description in a one-button dialog.
 */
package com.norrerio.ui.investment.deprecated;

import com.alibaba.fastjson.JSONObject;
import com.norrerio.common.JSONObjectFetchResult;
import com.norrerio.http.HttpCallback;
import com.norrerio.utils.DMException;
import com.norrerio.utils.DialogUtils;
import com.norrerio.utils.Logger;

class CreditorBuyCallback extends HttpCallback {

	final ConfirmPasswordClickListener listener;

	CreditorBuyCallback(ConfirmPasswordClickListener listener) {
		this.listener = listener;
	}

	@Override
	public void onSuccess(JSONObjectFetchResult result) {
		Logger.e("result", result.toString());
		if ("000000".equals(result.code)) {
			JSONObject json = (JSONObject) result.data;
			if (json != null) {
				listener.activity.showSuccessDialog();
			}
		} else {
			listener.activity.dimissLoadingDialog();
			DialogUtils.showOneBtnDialog(listener.activity, result.description);
		}
		// The password dialog is cancelled after every success callback, whatever the result code.
		listener.dialog.cancel();
	}

	@Override
	public void onFailure(Throwable error) {
		super.onFailure(error);
		listener.activity.dimissLoadingDialog();
	}

	@Override
	public void onStart() {
		super.onStart();
		listener.activity.showLoadingDialog();
	}

	@Override
	public void onConnectFailure(DMException exception) {
		// Empty switch: connect failures take no action here.
		switch (exception.getCode()) {
		}
	}

}
