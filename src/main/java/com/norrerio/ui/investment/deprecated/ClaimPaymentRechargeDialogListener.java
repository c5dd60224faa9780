/*
 * Button handler for a two-button dialog on ClaimPaymentActivity. The left button only dismisses
 * the dialog. The right button starts RechargeActivity for a result with request code 6 and then
 * dismisses the dialog.
 */
package com.norrerio.ui.investment.deprecated;

import android.app.AlertDialog;
import android.content.Intent;

import com.norrerio.ui.mine.RechargeActivity;
import com.norrerio.utils.DialogClickListener;

class ClaimPaymentRechargeDialogListener implements DialogClickListener{
	
	final ClaimPaymentActivity activity;
	
	ClaimPaymentRechargeDialogListener(ClaimPaymentActivity activity){
		this.activity = activity;
	}

	@Override
	public void onLeftClick(AlertDialog dialog) {
		dialog.dismiss();
	}

	@Override
	public void onRightClick(AlertDialog dialog) {
		Intent intent = new Intent(activity,RechargeActivity.class);
		activity.startActivityForResult(intent,6);
		dialog.dismiss();
	}

}
