/*
 * Dialog button that cancels its dialog and calls goQuickPay with zero first and the held amount
 * twice, in the two slots ConfirmInvestListener fills with couponAmount and redAmount.
 */
package com.norrerio.ui.investment.finances;

import android.app.AlertDialog;
import android.view.View;

class ConfirmCancelInvestListener implements View.OnClickListener {
    final NewInvestmentActivity activity;
    final AlertDialog dialog;
    final double amount;

    ConfirmCancelInvestListener(NewInvestmentActivity activity, AlertDialog dialog, double amount) {
        this.activity = activity;
        this.dialog = dialog;
        this.amount = amount;
    }

    @Override
    public void onClick(View v) {
        dialog.cancel();
        activity.goQuickPay(0D, amount, amount);
    }
}
