/*
 * Buttons of the wrong-password dialog raised by TradingPwdVerifier. The right one opens
 * FindPwdActivity from the setting activity and cancels both this dialog and the original password
 * input dialog. The left one cancels only this dialog.
 */
package com.norrerio.ui.setting;

import android.app.AlertDialog;
import android.content.Intent;

import com.norrerio.ui.login.FindPwdActivity;
import com.norrerio.utils.DialogClickListener;

class WrongTradingPwdDialogListener implements DialogClickListener {

    public WrongTradingPwdDialogListener(WrongTradingPwdDialogTask task) {
        this.task = task;
    }

    private final WrongTradingPwdDialogTask task;

    @Override
    public void onRightClick(AlertDialog dialog) {
        Intent intent = new Intent(task.verifyTask.listener.activity, FindPwdActivity.class);
        task.verifyTask.listener.activity.startActivity(intent);
        dialog.cancel();

        task.verifyTask.dialog.cancel();
    }

    @Override
    public void onLeftClick(AlertDialog dialog) {
        dialog.cancel();

    }
}
