/*
 * Takes the password entered in a dialog for CreditorOutDetailActivity, logs an analytics event,
 * closes the dialog and passes the input to cancelCreditor.
 */
package com.norrerio.ui.investment.finances;

import android.app.AlertDialog;

import com.umeng.analytics.MobclickAgent;
import com.norrerio.utils.Logger2;
import com.norrerio.utils.PasswordInputListener;

class CreditorOutPasswordListener implements PasswordInputListener {
    
    final CreditorOutDetailActivity activity;
    
    CreditorOutPasswordListener(
            CreditorOutDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void submit(String input, AlertDialog dialog) {
        MobclickAgent.onEvent(activity,
                "oldRechargePayInputPwdSucc");
        Logger2.d("MobclickAgent", "oldRechargePayInputPwdSucc");
        // The dialog is closed before cancelCreditor is called with the input.
        dialog.cancel();
        activity.cancelCreditor(input);
    }
    
}
