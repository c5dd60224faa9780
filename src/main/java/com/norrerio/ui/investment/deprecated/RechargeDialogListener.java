/*
 * Handles a two-button dialog for InvestmentActivity. The left button only dismisses the dialog.
 * The right button opens RechargeActivity with request code 6, which comes back to the activity's
 * onActivityResult, and then dismisses the dialog.
 */
package com.norrerio.ui.investment.deprecated;

import android.app.AlertDialog;
import android.content.Intent;

import com.norrerio.ui.mine.RechargeActivity;
import com.norrerio.utils.DialogClickListener;

class RechargeDialogListener implements DialogClickListener {
    
    final InvestmentActivity activity;
    
    RechargeDialogListener(InvestmentActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public void onLeftClick(AlertDialog dialog) {
        dialog.dismiss();
    }
    
    @Override
    public void onRightClick(AlertDialog dialog) {
        Intent intent = new Intent(activity, RechargeActivity.class);
        activity.startActivityForResult(intent, 6);
        dialog.dismiss();
    }
}
