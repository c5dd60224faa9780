/*
 * Yes-button listener of the call dialog: it dials through AppUtils.callPhone, then cancels the
 * dialog, so the dialog closes even when the number is null and only a toast appears.
 */
package com.norrerio.utils;

import android.app.Activity;
import android.app.AlertDialog;
import android.view.View;

final class PhoneCallClickListener implements View.OnClickListener {
	final String phone;
	final Activity activity;
	final AlertDialog dialog;

	PhoneCallClickListener(String phone, Activity activity, AlertDialog dialog) {
		this.phone = phone;
		this.activity = activity;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		AppUtils.callPhone(phone, activity);

		dialog.cancel();
	}
}
