/*
 * Confirm button of the service-call dialog in GoodsDetailsActivity: it places the call through
 * the activity's phone() and then cancels the dialog.
 */
package com.norrerio.std.ui.moneymanage;

import android.app.AlertDialog;
import android.view.View;

class ServiceDialogSureListener implements View.OnClickListener {

	final GoodsDetailsActivity activity;
	final AlertDialog dialog;

	ServiceDialogSureListener(GoodsDetailsActivity activity, AlertDialog dialog) {
		this.activity = activity;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		activity.phone();
		dialog.cancel();
	}
}
