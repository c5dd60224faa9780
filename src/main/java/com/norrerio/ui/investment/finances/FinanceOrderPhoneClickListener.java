/*
 * Dialog button handler that calls FinanceOrderActivity.phone and then cancels the dialog it was
 * built with.
 */
package com.norrerio.ui.investment.finances;

import android.app.AlertDialog;
import android.view.View;

class FinanceOrderPhoneClickListener implements View.OnClickListener {

	final FinanceOrderActivity activity;
	final AlertDialog dialog;

	FinanceOrderPhoneClickListener(FinanceOrderActivity activity,
			AlertDialog dialog) {
		this.activity = activity;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		activity.phone();
		dialog.cancel();
	}
}
