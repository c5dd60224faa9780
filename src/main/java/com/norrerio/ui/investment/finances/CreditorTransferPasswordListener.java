/*
 * Takes the password typed into a dialog on CreditorTransferDetailActivity, logs an analytics
 * event, closes the dialog and passes the input to buyWithPwd.
 */
package com.norrerio.ui.investment.finances;

import android.app.AlertDialog;

import com.umeng.analytics.MobclickAgent;
import com.norrerio.utils.Logger2;
import com.norrerio.utils.PasswordInputListener;

class CreditorTransferPasswordListener implements PasswordInputListener {

    final CreditorTransferDetailActivity activity;

    CreditorTransferPasswordListener(
            CreditorTransferDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void submit(String input, AlertDialog dialog) {
        MobclickAgent.onEvent(activity, "oldRechargePayInputPwdSucc");
        Logger2.d("MobclickAgent", "oldRechargePayInputPwdSucc");
        // The dialog is cancelled before buyWithPwd is called with the input.
        dialog.cancel();
        activity.buyWithPwd(input);
    }

}
