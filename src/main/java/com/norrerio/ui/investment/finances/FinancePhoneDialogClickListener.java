/*
 * Dialog button handler that calls FinanceDetailActivity.phone and then cancels the dialog it was
 * built with, so the phone action starts before the dialog closes.
 */
package com.norrerio.ui.investment.finances;

import android.app.AlertDialog;
import android.view.View;

class FinancePhoneDialogClickListener implements View.OnClickListener {
    final FinanceDetailActivity activity;
    final AlertDialog dialog;

    FinancePhoneDialogClickListener(FinanceDetailActivity activity,
                                    AlertDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        activity.phone();
        dialog.cancel();
    }
}
