/*
 * Handles the buttons of a two-button dialog opened from the withdraw screen. The right button
 * opens the recharge screen with "mFastPay" set to true; the left button only closes the dialog.
 */
package com.norrerio.ui.mine.withdraw;

import android.app.AlertDialog;
import android.content.Intent;

import com.norrerio.ui.mine.RechargeActivity;
import com.norrerio.utils.DialogClickListener;

class RechargeDialogListener implements DialogClickListener {
	final WithdrawActivity activity;
	
    RechargeDialogListener(WithdrawActivity param)
    {
       this.activity = param;
    }

	@Override
	public void onRightClick(AlertDialog dialog) {
		Intent intent = new Intent(activity, RechargeActivity.class);
		intent.putExtra("mFastPay", true);
		activity.startActivity(intent);
		// The dialog is cancelled after the new screen is started.
		dialog.cancel();
	}

	@Override
	public void onLeftClick(AlertDialog dialog) {
		dialog.cancel();
	}
}
