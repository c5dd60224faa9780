/*
 * Closes the success dialog, broadcasts a refresh so listening screens reload, then finishes
 * WithdrawActivity.
 */
package com.norrerio.ui.mine.withdraw;

import android.app.AlertDialog;
import android.view.View;

class WithdrawSuccessClickListener implements View.OnClickListener {
    final WithdrawActivity activity;
    final AlertDialog dialog;

    WithdrawSuccessClickListener(WithdrawActivity activity, AlertDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.cancel();
        activity.sendRefreshBroadcast();
        activity.finish();
    }
}
