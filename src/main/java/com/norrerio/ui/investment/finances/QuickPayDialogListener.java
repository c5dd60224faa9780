/*
 * Backs the quick-pay screen's two-button dialogs. The left button only closes the dialog; the
 * right one closes it and repeats the step chosen by action.
 */
package com.norrerio.ui.investment.finances;

import android.app.AlertDialog;

import com.norrerio.utils.DialogClickListener;

class QuickPayDialogListener implements DialogClickListener {

    final QuickPayActivity activity;
    final int action;

    QuickPayDialogListener(QuickPayActivity activity, int action) {
        this.activity = activity;
        this.action = action;
    }

    @Override
    public void onLeftClick(AlertDialog dialog) {
        dialog.cancel();
    }

    @Override
    public void onRightClick(AlertDialog dialog) {
        dialog.cancel();
        // Any action other than 1, 2, 3 or 5 only closes the dialog. For example, 2 resends the
        // params stored by QuickPayDealPwdListener, and 3 reruns judgeDealPwd on the stored
        // password.
        switch (action) {
            case 1:
                activity.loadBankCardLimits();
                break;

            case 2:
                activity.sendRequest("/user/v1/secrurityAddDealPwd", activity.requestParams, 2);
                break;

            case 3:
                activity.judgeDealPwd(activity.dealPwd);
                break;

            case 5:
                activity.showDealPwdDialog();
                break;

        }
    }
}
