/*
 * Click handler that cancels the given AlertDialog; it stores the activity reference, but onClick
 * uses only the dialog.
 */
package com.norrerio.ui.investment.deprecated;

import android.app.AlertDialog;
import android.view.View;

class CancelDialogClickListener implements View.OnClickListener {

	final ClaimPaymentActivity activity;
	final AlertDialog dialog;

	CancelDialogClickListener(ClaimPaymentActivity activity, AlertDialog dialog) {
		this.activity = activity;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		dialog.cancel();
	}

}
