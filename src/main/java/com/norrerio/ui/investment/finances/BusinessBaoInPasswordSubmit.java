/*
 * Stores the entered deal password and its dialog on the activity before calling submitTurnIn, so
 * the request callback can dismiss activity.dialog later.
 */
package com.norrerio.ui.investment.finances;

import android.app.AlertDialog;

import com.norrerio.utils.PasswordInputListener;

class BusinessBaoInPasswordSubmit implements PasswordInputListener {

	final BusinessBaoInActivity activity;

	BusinessBaoInPasswordSubmit(BusinessBaoInActivity activity) {
		this.activity = activity;
	}

	@Override
	public void submit(String dealpw, AlertDialog dialog) {
		activity.dialog = dialog;
		activity.dealPwd = dealpw;
		activity.submitTurnIn();
	}

}
