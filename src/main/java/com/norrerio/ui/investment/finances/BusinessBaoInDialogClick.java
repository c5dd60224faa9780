/*
 * Button handler for a BusinessBaoInActivity dialog. It reloads the account info first, then
 * dismisses the dialog it was given.
 */
package com.norrerio.ui.investment.finances;

import android.app.AlertDialog;

import com.norrerio.utils.DialogButtonListener;

class BusinessBaoInDialogClick implements DialogButtonListener {

	final BusinessBaoInActivity activity;

	BusinessBaoInDialogClick(BusinessBaoInActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onBtnClick(AlertDialog dialog) {
		activity.loadAccountInfo();
		dialog.dismiss();
	}
}
