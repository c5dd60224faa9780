/*
 * Handles the account-info reply for the withdraw screen: a success reply's data is parsed into a
 * user object, stored on the activity and in the application, and its available amount is shown
 * with thousands separators. Failures and every success callback dismiss the loading dialog.
 * Unless a success reply carries no data, they then call checkBankAccountOpened and show the
 * amount from whatever userInfo the activity holds, or "0.00" when it holds none.
 */
package com.norrerio.ui.mine.withdraw;

import com.alibaba.fastjson.JSONObject;
import com.norrerio.P2PApplication;
import com.norrerio.common.JSONObjectFetchResult;
import com.norrerio.http.HttpCallback;
import com.norrerio.utils.DMException;
import com.norrerio.utils.MoneyUtils;
import com.norrerio.utils.ResponseParser;

class AccountInfoCallback extends HttpCallback {
	final WithdrawActivity withdrawActivity;
	
    AccountInfoCallback(WithdrawActivity paramp2pListActivity)
    {
       this.withdrawActivity = paramp2pListActivity;
    }

    @Override
	public void onConnectFailure(DMException e) {
		// A connect failure does nothing here: the switch has only a default branch that returns,
		// and the loading dialog is not dismissed.
		switch (e.getCode()) {
		default:
			return;
		}
	}

	@Override
	public void onFailure(Throwable e) {
		withdrawActivity.dimissLoadingDialog();
		withdrawActivity.checkBankAccountOpened();
		if (withdrawActivity.userInfo != null) {
			withdrawActivity.availableAmountView.setText(MoneyUtils.addComma(withdrawActivity.amountFormat.format(withdrawActivity.userInfo
					.getAvailable())));
		} else {
			withdrawActivity.availableAmountView.setText("0.00");
		}
	}

	@Override
	public void onSuccess(JSONObjectFetchResult result) {
		withdrawActivity.dimissLoadingDialog();
		// "000000" is the success code tested by the callbacks in this package; any other code
		// keeps the userInfo the activity already held.
		if ("000000".equals(result.code)) {
			JSONObject mJSONObject = (JSONObject) result.data;
			if (mJSONObject != null) {
				withdrawActivity.userInfo = ResponseParser.getInstance().parseMyAccountUserInfoData(
						mJSONObject);
				// The application-wide copy is replaced only when parsing produced a user, so a
				// failed parse leaves it unchanged.
				if (withdrawActivity.userInfo != null) {
					P2PApplication.getInstance().setUserInfo(withdrawActivity.userInfo);
				}
				if (withdrawActivity.userInfo != null) {
					withdrawActivity.availableAmountView.setText(MoneyUtils.addComma(withdrawActivity.amountFormat
							.format(withdrawActivity.userInfo.getAvailable())));
				} else {
					withdrawActivity.availableAmountView.setText("0.00");
				}
				withdrawActivity.checkBankAccountOpened();
			}
		} else {
			withdrawActivity.checkBankAccountOpened();
			if (withdrawActivity.userInfo != null) {
				withdrawActivity.availableAmountView.setText(MoneyUtils.addComma(withdrawActivity.amountFormat
						.format(withdrawActivity.userInfo.getAvailable())));
			} else {
				withdrawActivity.availableAmountView.setText("0.00");
			}
		}
	}
}
