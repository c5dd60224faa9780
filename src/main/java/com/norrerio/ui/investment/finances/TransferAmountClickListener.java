/*
 * Dialog button handler that closes the dialog and starts quick pay on
 * CreditorTransferDetailActivity. It uses the deduction, pay amount and total fixed when the
 * listener was built.
 */
package com.norrerio.ui.investment.finances;

import android.app.AlertDialog;
import android.view.View;

class TransferAmountClickListener implements View.OnClickListener {

    final CreditorTransferDetailActivity activity;
    final AlertDialog dialog;
    /**
     * These amounts are captured at construction, so later changes in the activity do not affect
     * this click.
     */
    final double deduction;
    final double payAmount;
    final double totalAmount;

    TransferAmountClickListener(CreditorTransferDetailActivity activity,
                                AlertDialog dialog, double deduction, double payAmount, double totalAmount) {
        this.activity = activity;
        this.dialog = dialog;

        this.deduction = deduction;
        this.payAmount = payAmount;
        this.totalAmount = totalAmount;
    }

    @Override
    public void onClick(View v) {
        dialog.cancel();
        activity.goToQuickPay(deduction, payAmount, totalAmount);
    }

}
