/*
 * Handles a two-button dialog for InvestmentActivity. The left button only dismisses it. The right
 * button opens SecurityInfoActivity with request code 4, so its result reaches the activity's
 * onActivityResult under that code, and then dismisses the dialog.
 */
package com.norrerio.ui.investment.deprecated;

import android.app.AlertDialog;
import android.content.Intent;

import com.norrerio.ui.mine.SecurityInfoActivity;
import com.norrerio.utils.DialogClickListener;

class SecurityInfoDialogListener implements DialogClickListener {
    
    final InvestmentActivity activity;
    
    SecurityInfoDialogListener(InvestmentActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public void onLeftClick(AlertDialog dialog) {
        dialog.dismiss();
    }
    
    @Override
    public void onRightClick(AlertDialog dialog) {
        Intent intent = new Intent(activity, SecurityInfoActivity.class);
        activity.startActivityForResult(intent, 4);
        dialog.dismiss();
    }
}
