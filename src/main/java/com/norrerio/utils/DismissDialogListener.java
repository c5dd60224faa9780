/*
 * Button callback for the push message dialog; cancelling the dialog also fires the dialog's
 * GuideCancelListener.
 */
package com.norrerio.utils;

import android.app.AlertDialog;

final class DismissDialogListener implements DialogButtonListener {

	@Override
	public void onBtnClick(AlertDialog dialog) {
		dialog.cancel();
	}

}
