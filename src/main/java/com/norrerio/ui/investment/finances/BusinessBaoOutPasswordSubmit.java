/*
 * Stores the entered deal password and its dialog on BusinessBaoOutActivity, then requests the
 * turn-out. It holds the activity directly instead of going through a parent listener.
 */
package com.norrerio.ui.investment.finances;

import android.app.AlertDialog;

import com.norrerio.utils.PasswordInputListener;

class BusinessBaoOutPasswordSubmit implements PasswordInputListener {

	final BusinessBaoOutActivity activity;

	BusinessBaoOutPasswordSubmit(BusinessBaoOutActivity activity) {
		this.activity = activity;
	}

	@Override
	public void submit(String dealpw, AlertDialog dialog) {
		activity.dialog = dialog;
		activity.dealPassword = dealpw;
		activity.requestTurnOut();
	}
}
