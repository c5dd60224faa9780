/*
 * Buttons of the security-info dialog shown by AddBankCardClickListener. Confirm opens
 * SecurityInfoActivity with the current user info and waits for its result; the other button only
 * closes the dialog.
 */
package com.norrerio.ui.mine.bankcardmanager;

import android.app.AlertDialog;
import android.content.Intent;

import com.norrerio.ui.mine.SecurityInfoActivity;
import com.norrerio.utils.DialogClickListener;

/**
 * security verify dialog cancel or confirm listener
 * 
 */
class SecurityVerifyDialogListener implements DialogClickListener {

	final AddBankCardClickListener parent;

	SecurityVerifyDialogListener(AddBankCardClickListener parent) {
		this.parent = parent;
	}

	@Override
	public void onRightClick(AlertDialog dialog) {
		Intent intent = new Intent(parent.activity, SecurityInfoActivity.class);
		intent.putExtra("userInfo", parent.activity.userInfo);
		// The result comes back to the card-management activity under request code 6.
		parent.activity.startActivityForResult(intent, 6);
		dialog.cancel();
	}

	@Override
	public void onLeftClick(AlertDialog dialog) {
		dialog.cancel();
	}

}
