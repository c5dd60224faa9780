/*
 * Handles the confirm button of the payment-password dialog. It reads the typed password and, only
 * if activity.validatePaymentPassword accepts it, posts investId and the password to the
 * creditor-purchase endpoint. The response goes to a CreditorBuyCallback that holds this listener,
 * which uses it to reach both the activity and the dialog.
 */
package com.norrerio.ui.investment.deprecated;

import android.app.AlertDialog;
import android.view.View;
import android.widget.EditText;

import com.norrerio.http.HttpClient;
import com.norrerio.http.RequestParams;

class ConfirmPasswordClickListener implements View.OnClickListener {

	final ClaimPaymentActivity activity;
	final EditText passwordText;
	final AlertDialog dialog;

	ConfirmPasswordClickListener(ClaimPaymentActivity activity, EditText passwordText, AlertDialog dialog) {
		this.activity = activity;
		this.passwordText = passwordText;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		String dealPwd = passwordText.getText().toString();
		if (activity.validatePaymentPassword(dealPwd)) {
			RequestParams params = new RequestParams();
			params.put("investId", activity.investId);
			params.put("dealPwd", dealPwd);
			HttpClient.getInstance().post("/invest/v1/creditorForBuy", params, new CreditorBuyCallback(this));
		}
	}

}
