/*
 * Handles a two-button dialog: the right button places a phone call through the fragment to the
 * number given at construction, and either button then cancels the dialog.
 */
package com.norrerio.ui.mine;

import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;

import com.norrerio.utils.DialogClickListener;

class CallDialogListener implements DialogClickListener {
	final MyFragment fragment;

	final String phone;

	CallDialogListener(MyFragment fragment, String phone) {
		this.fragment = fragment;
		this.phone = phone;
	}

	@Override
	public void onRightClick(AlertDialog dialog){
		// ACTION_CALL dials at once instead of opening the dialer, which Android only allows with
		// the call-phone permission.
		Intent intent = new Intent(Intent.ACTION_CALL,
				Uri.parse("tel:" + phone));
		fragment.startActivity(intent);
		dialog.cancel();
	}

	@Override
	public void onLeftClick(AlertDialog dialog){
		dialog.cancel();
	}
}
