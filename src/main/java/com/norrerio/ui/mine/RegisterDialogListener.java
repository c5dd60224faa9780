/*
 * Callback for a two-button dialog. The right button opens SecurityInfoActivity with the
 * activity's userInfo and waits for a result under request code 7; both buttons close the dialog.
 */
package com.norrerio.ui.mine;

import android.app.AlertDialog;
import android.content.Intent;

import com.norrerio.utils.DialogClickListener;

class RegisterDialogListener implements DialogClickListener {
	
	final RechargeActivity activity;
	
	RegisterDialogListener(RechargeActivity a){
		this.activity = a;
	}

	@Override
	public void onRightClick(AlertDialog dialog) {
		Intent registerIntent = new Intent(activity, SecurityInfoActivity.class);
		registerIntent.putExtra("userInfo", activity.userInfo);
		activity.startActivityForResult(registerIntent, 7);
		dialog.cancel();
	}

	@Override
	public void onLeftClick(AlertDialog dialog) {
		dialog.cancel();
	}
	
}
