/*
 * Dialog button handler that closes the dialog and calls goToQuickPay with no deduction, using the
 * one captured amount as both pay amount and total.
 */
package com.norrerio.ui.investment.finances;

import android.app.AlertDialog;
import android.view.View;

class TransferConfirmClickListener implements View.OnClickListener {

    final CreditorTransferDetailActivity activity;
    final AlertDialog dialog;
    final double amount;

    TransferConfirmClickListener(CreditorTransferDetailActivity activity,
                                 AlertDialog dialog, double m) {
        this.activity = activity;
        this.dialog = dialog;
        this.amount = m;
    }

    @Override
    public void onClick(View v) {
        dialog.cancel();
        // For example, an amount of 500.0 becomes goToQuickPay(0, 500.0, 500.0).
        activity.goToQuickPay(0, amount, amount);
    }

}
