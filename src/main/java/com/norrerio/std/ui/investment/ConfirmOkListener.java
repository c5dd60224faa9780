/*
 * OK button of the call-confirm dialog: it first calls the activity's phone(), then cancels the
 * dialog it was built with.
 */
package com.norrerio.std.ui.investment;

import android.app.AlertDialog;
import android.view.View;

class ConfirmOkListener implements View.OnClickListener {

	final ZhuolicaiOrder activity;
	final AlertDialog dialog;

	ConfirmOkListener(ZhuolicaiOrder activity, AlertDialog dialog) {
		this.activity = activity;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		activity.phone();
		dialog.cancel();
	}
}
