/*
 * Receives the password typed into the pay dialog. It records the "oldRechargePayInputPwdSucc"
 * event with Umeng analytics and a debug log, then passes the password and the still-open dialog
 * to submitInvest.
 */
package com.norrerio.ui.investment.finances;

import android.app.AlertDialog;

import com.umeng.analytics.MobclickAgent;
import com.norrerio.utils.Logger2;
import com.norrerio.utils.PasswordInputListener;

class InvestPasswordListener implements PasswordInputListener {
    final NewInvestmentActivity activity;

    InvestPasswordListener(NewInvestmentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void submit(String password, AlertDialog dialog) {
        MobclickAgent.onEvent(activity, "oldRechargePayInputPwdSucc");
        Logger2.d("MobclickAgent", "oldRechargePayInputPwdSucc");
        activity.submitInvest(password, dialog);
    }
}
