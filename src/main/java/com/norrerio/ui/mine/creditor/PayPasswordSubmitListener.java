/*
 * Receives the entered pay password, logs an analytics event, closes the dialog and then hands the
 * password to CreditorReleaseActivity.transfer.
 */
package com.norrerio.ui.mine.creditor;

import android.app.AlertDialog;

import com.umeng.analytics.MobclickAgent;
import com.norrerio.utils.Logger2;
import com.norrerio.utils.PasswordInputListener;

class PayPasswordSubmitListener implements PasswordInputListener {
	final CreditorReleaseActivity activity;

	PayPasswordSubmitListener(CreditorReleaseActivity activity) {
		this.activity = activity;
	}

	@Override
	public void submit(String password, AlertDialog dialog) {
        MobclickAgent.onEvent(activity,"oldRechargePayInputPwdSucc");
        Logger2.d("MobclickAgent","oldRechargePayInputPwdSucc");

		// Cancelled first so the dialog is gone before transfer is called.
		dialog.cancel();
		activity.transfer(password);
	}
}
