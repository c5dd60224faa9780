/*
 * Confirms a purchase from the password dialog. Once the activity accepts the entered password, it
 * posts the investment id, the amount, an optional experience id and the trade password to
 * /invest/v1/loanForBuy. InvestPurchaseCallback handles the reply and closes the dialog.
 */
package com.norrerio.ui.investment.deprecated;

import android.app.AlertDialog;
import android.view.View;
import android.widget.EditText;

import com.norrerio.http.HttpClient;
import com.norrerio.http.RequestParams;

class PasswordConfirmListener implements View.OnClickListener{
	
	final InvestmentActivity activity;
	final AlertDialog dialog;
	final EditText passwordInput;
	
	PasswordConfirmListener(InvestmentActivity activity,EditText passwordInput,AlertDialog dialog){
		this.activity = activity;
		this.passwordInput = passwordInput;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		String pwd = passwordInput.getText().toString();
		if(activity.validatePassword(pwd)){
			RequestParams requestParams = new RequestParams();
			// Without an invest detail nothing is sent, and the dialog stays open.
			if (activity.investDetail != null) {
				requestParams.put("investId", activity.investDetail.getLoanObject().getId() + "");
				// An empty field is sent as 0; any other text is sent as typed.
				requestParams.put("amount", "".equals(activity.amountInput.getText().toString()) ? 0 : activity.amountInput.getText().toString());
				// Experience fields are added only when an experience exists and the box is
				// checked, and amountType is then set to experience.
				if (activity.investDetail.getExperience() != null && activity.experienceCheckBox.isChecked()) {
					requestParams.put("amountType", "experience");
					requestParams.put("experienceId", activity.investDetail.getExperience().getId());
				}
				requestParams.put("dealPwd", pwd);
				HttpClient.getInstance().post("/invest/v1/loanForBuy", requestParams, new InvestPurchaseCallback(this));
			}
		}
	}
	
}
