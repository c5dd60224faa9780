/*
 * Receives the password typed in the payment dialog, closes that dialog and sends the password on
 * to verifyDealPwd. For creditor orders the password must first pass validatePaymentPwd.
 */
package com.norrerio.ui.investment.finances;

import android.app.AlertDialog;

import com.norrerio.utils.PasswordInputListener;

class PayPwdConfirmListener implements PasswordInputListener {

    final QuickPayActivity activity;

    PayPwdConfirmListener(QuickPayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void submit(String input, AlertDialog dialog) {
        // The dialog is cancelled before any check, so a rejected creditor password leaves no
        // dialog open.
        dialog.cancel();
        if (activity.isCreditor) {
            // 债转密码确认
            if (activity.validatePaymentPwd(input)) {
                activity.verifyDealPwd(input);
            }
        } else {
            activity.verifyDealPwd(input);
        }
    }
}
