/*
 * Handles the two buttons of a call-confirmation dialog. The left button only closes the dialog.
 * The right button closes it and starts a phone call to the stored number through the given
 * activity.
 */
package com.norrerio.ui.mine.share;

import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;

import com.norrerio.utils.DialogClickListener;

class CallConfirmListener implements DialogClickListener{

	final String phoneNumber;
	final ContactActivity activity;
	
	CallConfirmListener(ContactActivity activity, String phoneNumber) {
		this.activity = activity;
		this.phoneNumber = phoneNumber;
	}

	@Override
	public void onLeftClick(AlertDialog dialog) {
		dialog.cancel();
	}

	@Override
	public void onRightClick(AlertDialog dialog) {
		dialog.cancel();
		Intent call;
		call = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + phoneNumber));
		activity.startActivity(call);
	}
	
	
	
}
