/*
 * Takes the password from the dialog opened by BusinessBaoOutDealPwdClick and, through that
 * parent's activity, stores the dialog and password before requesting the turn-out.
 */
package com.norrerio.ui.investment.finances;

import android.app.AlertDialog;

import com.norrerio.utils.PasswordInputListener;

class BusinessBaoOutDealPwdSubmit implements PasswordInputListener {

	final BusinessBaoOutDealPwdClick parent;

	BusinessBaoOutDealPwdSubmit(BusinessBaoOutDealPwdClick parent) {
		this.parent = parent;
	}

	@Override
	public void submit(String dealpw, AlertDialog dialog) {
		parent.activity.dialog = dialog;
		parent.activity.dealPassword = dealpw;
		parent.activity.requestTurnOut();
	}
}
