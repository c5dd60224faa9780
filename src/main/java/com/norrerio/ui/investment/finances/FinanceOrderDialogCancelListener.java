/*
 * Click handler that cancels the AlertDialog it was built with, for a dialog shown by
 * FinanceOrderActivity.
 */
package com.norrerio.ui.investment.finances;

import android.app.AlertDialog;
import android.view.View;

class FinanceOrderDialogCancelListener implements View.OnClickListener {

	final FinanceOrderActivity activity;
	final AlertDialog dialog;

	FinanceOrderDialogCancelListener(FinanceOrderActivity activity,
			AlertDialog dialog) {
		this.activity = activity;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		dialog.cancel();
	}

}
