/*
 * HTTP callback for a trading-password change: it shows the loading dialog on start and hides it
 * on success or failure. Code "000000" shows the success dialog, whose buttons
 * TradingPwdDialogListener handles. Any other code shows the server's description in a plain
 * dialog.
 */
package com.norrerio.ui.setting;

import com.norrerio.R;
import com.norrerio.common.JSONObjectFetchResult;
import com.norrerio.http.HttpCallback;
import com.norrerio.utils.DMException;
import com.norrerio.utils.DialogUtils;

class ModifyTradingPwdCallback extends HttpCallback {

	final ModifyTradingPwdActivity activity;

	ModifyTradingPwdCallback(ModifyTradingPwdActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onStart() {
		activity.showLoadingDialog();
	}
	
	@Override
	public void onLoading(Integer percent) {
		
	}

	@Override
	public void onSuccess(JSONObjectFetchResult result) {
		activity.dimissLoadingDialog();
		if ("000000".equals(result.code)) {
			DialogUtils.showOneBtnDialog(activity, activity.getString(R.string.modify_payment_pwd_success),
					new TradingPwdDialogListener(this));
		} else {
			DialogUtils.showOneBtnDialog(activity, result.description);
		}
	}

	@Override
	public void onConnectFailure(DMException e) {
		switch (e.getCode()) {
		default:
			break;
		}
	}

	@Override
	public void onFailure(Throwable error) {
		// The base failure handling runs before the loading dialog is dismissed.
		super.onFailure(error);
		activity.dimissLoadingDialog();
	}

}
