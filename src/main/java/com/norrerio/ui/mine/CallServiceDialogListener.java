/*
 * Handles the buttons of a dialog that asks to phone the number given at construction. The right
 * button starts a call to that number, and either button closes the dialog.
 */
package com.norrerio.ui.mine;

import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;

import com.norrerio.utils.DialogClickListener;

/**
 * @Description: 拨电确认框回调
 */
class CallServiceDialogListener implements DialogClickListener {

		final String phone;
		final RechargeActivity activity;

		CallServiceDialogListener(RechargeActivity a, String s) {
			this.activity = a;
			this.phone = s;
		}
		
		@Override
		public void onRightClick(AlertDialog dialog) {
			// ACTION_CALL dials at once instead of opening the dialer, so the app needs the
			// call-phone permission for this to work.
			Intent localIntent = new Intent(
					android.content.Intent.ACTION_CALL,
					Uri.parse("tel:" + phone));
			activity.startActivity(localIntent);
			dialog.cancel();
		}

		@Override
		public void onLeftClick(AlertDialog dialog) {
			dialog.cancel();
		}

	}
