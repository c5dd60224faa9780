/*
 * Posted to the UI thread when the typed password differs from the stored one. It shows a
 * two-button dialog whose clicks WrongTradingPwdDialogListener handles, and the input dialog stays
 * open.
 */
package com.norrerio.ui.setting;

import com.norrerio.utils.DialogButtonConfig;
import com.norrerio.utils.DialogUtils;

class WrongTradingPwdDialogTask implements Runnable{

    WrongTradingPwdDialogTask(TradingPwdVerifier verifyTask) {
        this.verifyTask = verifyTask;
    }

    final TradingPwdVerifier verifyTask;
    @Override
    public void run() {
        final DialogButtonConfig dialogButtonConfig = new DialogButtonConfig("确定", "找回密码");
        DialogUtils.showTowBtnDialog(verifyTask.listener.activity, "登录密码不正确，请重试！", dialogButtonConfig,
                new WrongTradingPwdDialogListener(this));
    }
}
