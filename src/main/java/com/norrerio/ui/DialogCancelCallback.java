/*
 * Dialog button handler for push-tip dialogs that cancels the dialog it is given when pressed.
 */
package com.norrerio.ui;

import android.app.AlertDialog;

import com.norrerio.utils.DialogButtonListener;

class DialogCancelCallback implements DialogButtonListener {

	final PushDialogTask task;
	DialogCancelCallback(PushDialogTask task){
		this.task = task;
	}

	@Override
	public void onBtnClick(AlertDialog dialog) {
		dialog.cancel();
	}

}
