/*
 * Callback for a one-button dialog: it cancels the dialog and does nothing else on the recharge
 * screen.
 */
package com.norrerio.ui.mine;

import android.app.AlertDialog;

import com.norrerio.utils.DialogButtonListener;

class ConfirmCallback implements DialogButtonListener {
	final RechargeActivity activity;
	
	ConfirmCallback(RechargeActivity a){
		this.activity = a;
	}

	@Override
	public void onBtnClick(AlertDialog dialog) {
		dialog.cancel();
	}
	
}
