/*
 * Click handler for a dialog button that asks ReservationActivity to place its phone call and then
 * cancels the dialog it was built with.
 */
package com.norrerio.ui.investment;

import android.app.AlertDialog;
import android.view.View;

class CallPhoneClickListener implements View.OnClickListener {

	final ReservationActivity activity;
	final AlertDialog dialog;

	CallPhoneClickListener(ReservationActivity activity, AlertDialog dialog) {
		this.activity = activity;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View arg0) {
		activity.phone();
		dialog.cancel();
	}
}
