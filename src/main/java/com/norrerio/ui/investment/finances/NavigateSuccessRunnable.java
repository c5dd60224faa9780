/*
 * Opens the submit-success page once the payment handler's 3000 ms delay has passed, closing the
 * loading dialog first.
 */
package com.norrerio.ui.investment.finances;

import android.content.Intent;

class NavigateSuccessRunnable implements Runnable {

    final PayResultHandler handler;

    NavigateSuccessRunnable(PayResultHandler handler) {
        this.handler = handler;
    }

    @Override
    public void run() {
        handler.currentActivity.dimissLoadingDialog();
        Intent intent = new Intent(handler.currentActivity, SuccSubmit.class);
        // The extra is only added for creditor orders, so for a loan the success page finds it
        // absent.
        if (handler.activity.isCreditor) {
            intent.putExtra("creditor", true);
        }
        handler.currentActivity.startActivity(intent);
    }

}
