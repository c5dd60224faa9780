/*
 * Click listener that cancels the AlertDialog passed at construction, so a button inside a dialog
 * can close its own dialog.
 */
package com.norrerio.ui.setting;

import android.app.AlertDialog;
import android.view.View;

class DismissDialogListener implements View.OnClickListener {

	final PwdManagerActivity activity;

	final AlertDialog dialog;

	DismissDialogListener(PwdManagerActivity activity, AlertDialog dialog) {
		this.activity = activity;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		dialog.cancel();
	}

}
