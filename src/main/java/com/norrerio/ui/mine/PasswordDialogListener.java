/*
 * Takes the password typed into the dialog and, only if the activity's check accepts it, posts it
 * as dealPwd to the trade-password endpoint.
 */
package com.norrerio.ui.mine;

import com.norrerio.http.RequestParams;
import com.norrerio.utils.InputListener;

class PasswordDialogListener implements InputListener {
	
	final RechargeActivity activity;
	
	PasswordDialogListener(RechargeActivity a){
		this.activity = a;
	}

	@Override
	public void submit(String password) {
		if (activity.checkPassword(password)) {
			RequestParams params = new RequestParams();
			params.put("dealPwd", password);
			// 14 is the request type handled by the set-password case in RechargeRequestCallback.
			activity.postRequest("/user/v1/secrurityAddDealPwd", params, 14);
		}
	}
	
}
