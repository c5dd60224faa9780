/*
 * Cancel button of a confirm dialog in ZhuolicaiOrder: it cancels only the dialog it was built
 * with, so no call is placed.
 */
package com.norrerio.std.ui.investment;

import android.app.AlertDialog;
import android.view.View;

class ConfirmCancelListener implements View.OnClickListener {

	final ZhuolicaiOrder activity;
	final AlertDialog dialog;

	ConfirmCancelListener(ZhuolicaiOrder activity, AlertDialog dialog) {
		this.activity = activity;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		dialog.cancel();
	}
}
