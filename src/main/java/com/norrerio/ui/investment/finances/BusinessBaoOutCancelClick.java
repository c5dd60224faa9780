/*
 * Button handler for a BusinessBaoOutActivity dialog that only dismisses the dialog it receives.
 */
package com.norrerio.ui.investment.finances;

import android.app.AlertDialog;

import com.norrerio.utils.DialogButtonListener;

class BusinessBaoOutCancelClick implements DialogButtonListener {

	final BusinessBaoOutActivity activity;

	BusinessBaoOutCancelClick(BusinessBaoOutActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onBtnClick(AlertDialog d) {
		d.dismiss();
	}
}
