/*
 * Handles the buttons of a confirm dialog for BusinessBaoInActivity. The left button cancels the
 * dialog. The right button cancels it and, only when action is 3, submits the transfer-in.
 */
package com.norrerio.ui.investment.finances;

import android.app.AlertDialog;

import com.norrerio.utils.DialogClickListener;

class BusinessBaoInConfirmClick implements DialogClickListener {

	final BusinessBaoInActivity activity;
	final int action;

	BusinessBaoInConfirmClick(BusinessBaoInActivity activity, int action) {
		this.activity = activity;
		this.action = action;
	}

	@Override
	public void onLeftClick(AlertDialog dialog) {
		dialog.cancel();
	}

	@Override
	public void onRightClick(AlertDialog dialog) {
		dialog.cancel();

		switch (action) {
			case 3:
				activity.submitTurnIn();
				break;
			default:
				break;
		}
	}
}
