/*
 * Handles the transfer-in request result. For code "000000" with action 3, it dismisses the
 * password dialog, shows a toast, lowers the cached available balance by the typed amount,
 * finishes the activity and sends the CALCULATOR_ACTION and MAIN_ACTION broadcasts. Any other code
 * shows the server description; code "000012" leaves the password dialog open, while other codes
 * close it. A failure closes both dialogs and shows a network-error dialog for the same action.
 */
package com.norrerio.ui.investment.finances;

import android.content.Intent;
import android.text.TextUtils;

import com.norrerio.common.JSONObjectFetchResult;
import com.norrerio.http.HttpCallback;
import com.norrerio.utils.BroadcastActions;
import com.norrerio.utils.DMException;
import com.norrerio.utils.ToastUtils;

class BusinessBaoInRequestCallback extends HttpCallback {

	final BusinessBaoInActivity activity;
	final int action;

	BusinessBaoInRequestCallback(BusinessBaoInActivity activity, int action) {
		this.activity = activity;
		this.action = action;
	}

	@Override
	public void onSuccess(JSONObjectFetchResult result) {
		super.onSuccess(result);
		activity.dimissLoadingDialog();
		if(result != null && TextUtils.equals("000000", result.code)){
			switch (action) {
				case 3:
					activity.dialog.dismiss();
					ToastUtils.getInstant().show(activity, "资金已转入");

					// The amount field must parse as a double here. For example, a balance of 1000
					// with "200" typed leaves 800.
					double currentAvail = activity.userInfo.getAvailable() - Double.valueOf(activity.amountInput.getText().toString());

					activity.userInfo.setAvailable(currentAvail);
					activity.finish();

					Intent calculatorIntent = new Intent(BroadcastActions.CALCULATOR_ACTION);
					activity.sendBroadcast(calculatorIntent);

					Intent mainIntent = new Intent(BroadcastActions.MAIN_ACTION);
					activity.sendBroadcast(mainIntent);
					break;
				default:
					break;
			}
		}else if(result != null){
			if(TextUtils.equals(result.code, "000012")){
				ToastUtils.getInstant().show(activity, result.description);
			}else{
				activity.dialog.dismiss();
				ToastUtils.getInstant().show(activity, result.description);
			}
		}
	}

	@Override
	public void onConnectFailure(DMException exception) {

	}

	@Override
	public void onFailure(Throwable error) {
		activity.dimissLoadingDialog();
		activity.dialog.dismiss();
		activity.showNetworkErrorDialog(action);
	}
}
