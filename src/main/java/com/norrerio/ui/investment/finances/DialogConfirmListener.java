/*
 * Dialog button callback that asks the activity to request the user's account info again and then
 * dismisses the dialog passed to onBtnClick.
 */
package com.norrerio.ui.investment.finances;

import android.app.AlertDialog;

import com.norrerio.utils.DialogButtonListener;

class DialogConfirmListener implements DialogButtonListener {
    final NewInvestmentActivity activity;

    DialogConfirmListener(NewInvestmentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onBtnClick(AlertDialog dialog) {
        activity.requestUserAccountInfo();
        dialog.dismiss();
    }
}
