/*
 * Click listener that cancels its dialog, so any OnCancelListener on the dialog also runs; it is
 * the No button of the call dialog.
 */
package com.norrerio.utils;

import android.app.AlertDialog;
import android.view.View;

final class DialogCancelClickListener implements View.OnClickListener {
	final AlertDialog dialog;

	DialogCancelClickListener(AlertDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		dialog.cancel();
	}
}
