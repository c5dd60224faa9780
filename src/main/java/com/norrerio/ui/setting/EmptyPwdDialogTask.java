/*
 * TradingPwdVerifier posts this task to the UI thread when the typed password is empty; it shows a
 * one-button dialog on the setting activity.
 */
package com.norrerio.ui.setting;

import com.norrerio.utils.DialogUtils;

class EmptyPwdDialogTask implements Runnable {
    EmptyPwdDialogTask(TradingPwdVerifier verifyTask) {
        this.verifyTask = verifyTask;
    }

    final TradingPwdVerifier verifyTask;
    @Override
    public void run() {
        DialogUtils.showOneBtnDialog(verifyTask.listener.activity, "密码不能为空！");
    }
}
