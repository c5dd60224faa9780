/*
 * Dialog button that confirms an investment: on click it cancels the dialog first, then passes the
 * amount, coupon amount and red amount captured at construction to goQuickPay in that order.
 */
package com.norrerio.ui.investment.finances;

import android.app.AlertDialog;
import android.view.View;

class ConfirmInvestListener implements View.OnClickListener {
    final NewInvestmentActivity activity;
    final AlertDialog dialog;
    final double amount;
    final double couponAmount;
    final double redAmount;

    ConfirmInvestListener(NewInvestmentActivity activity, AlertDialog dialog, double amount, double couponAmount, double redAmount) {
        this.activity = activity;
        this.dialog = dialog;
        this.amount = amount;
        this.couponAmount = couponAmount;
        this.redAmount = redAmount;
    }

    @Override
    public void onClick(View v) {
        dialog.cancel();
        activity.goQuickPay(amount, couponAmount, redAmount);
    }
}
