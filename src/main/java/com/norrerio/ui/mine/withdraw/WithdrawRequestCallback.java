/*
 * Routes the withdraw screen's HTTP replies by the request type passed at construction. A "000000"
 * code calls the matching activity handler. Any other code shows the server's description in a
 * one-button dialog and hides the business view. Connect failures and failures dismiss the loading
 * dialog, but a success reply does not dismiss it here.
 */
package com.norrerio.ui.mine.withdraw;

import android.view.View;

import com.norrerio.R;
import com.norrerio.common.JSONObjectFetchResult;
import com.norrerio.http.HttpCallback;
import com.norrerio.utils.DMException;
import com.norrerio.utils.DialogUtils;

class WithdrawRequestCallback extends HttpCallback {
	final WithdrawActivity activity;
	/**
	 * Chooses the handler in onSuccess; a value with no matching case does nothing on success.
	 */
	final int type;
	
    WithdrawRequestCallback(WithdrawActivity param1, int type2)
    {
       this.activity = param1;
       this.type = type2;
    }

	@Override
	public void onConnectFailure(DMException e) {
		activity.dimissLoadingDialog();
	}

	@Override
	public void onFailure(Throwable e) {
		activity.dimissLoadingDialog();
		activity.businessBaoView.setVisibility(View.GONE);
		// After a failure, only the bank-card request (type 1) redraws the card view.
		if (type == 1) {
			activity.updateBankCardView();
		}
	}

	@Override
	public void onSuccess(JSONObjectFetchResult result) {
		if ("000000".equals(result.code)) {
			switch (type) {
			case 0:
				activity.handleFeeRate(result);
				break;
			case 1:
				activity.handleBankCards(result);
				break;
			case 2:
				activity.showSubmitSuccessDialog();
				break;
			case 4:
				activity.openAuthorizationPage(result);
				break;
			case 6:
				activity.handleAccountInfo(result);
				break;
			case 7:
				activity.openBindCardPage(result);
				break;
			case 10:
				activity.handleBidList(result);
				break;
			// A resource id is used as a type value, so a caller must pass that id to reach
			// updateBusinessBao.
			case R.id.set_referrer_button:
				activity.updateBusinessBao(result);
				break;
			}
		} else {
			DialogUtils.showOneBtnDialog(activity, result.description);
			activity.businessBaoView.setVisibility(View.GONE);
		}
	}

}
