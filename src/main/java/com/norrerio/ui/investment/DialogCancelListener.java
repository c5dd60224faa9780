/*
 * Click listener that cancels the AlertDialog it was given; the service-call dialog in
 * ReservationActivity attaches it to its cancel button.
 */
package com.norrerio.ui.investment;

import android.app.AlertDialog;
import android.view.View;

class DialogCancelListener implements View.OnClickListener {

	final ReservationActivity activity;
	final AlertDialog dialog;

	DialogCancelListener(ReservationActivity activity, AlertDialog dialog) {
		this.activity = activity; 
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		dialog.cancel();
	}
}
