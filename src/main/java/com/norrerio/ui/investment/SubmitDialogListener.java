/*
 * Handles the one-button dialog shown after a successful submit: the left action does nothing,
 * while the right one cancels the dialog and finishes the reservation activity.
 */
package com.norrerio.ui.investment;

import android.app.AlertDialog;

import com.norrerio.utils.DialogClickListener;

class SubmitDialogListener implements DialogClickListener {

	final SubmitResponseCallback parent;

	SubmitDialogListener(SubmitResponseCallback parent) {
		this.parent = parent;
	}

	@Override
	public void onLeftClick(AlertDialog dialog) {
		// Do nothing
	}

	@Override
	public void onRightClick(AlertDialog dialog) {
		dialog.cancel();
		parent.activity.finish();
	}
}
