/*
 * Posted to the UI thread once the login password matches. It opens ModifyTradingPwdActivity from
 * the setting activity and then cancels the password input dialog.
 */
package com.norrerio.ui.setting;

import android.content.Intent;

class OpenModifyTradingPwdTask implements Runnable {
    OpenModifyTradingPwdTask(TradingPwdVerifier verifyTask) {
        this.verifyTask = verifyTask;
    }

    private final TradingPwdVerifier verifyTask;
    @Override
    public void run() {
        Intent intent = new Intent(verifyTask.listener.activity, ModifyTradingPwdActivity.class);
        verifyTask.listener.activity.startActivity(intent);
        verifyTask.dialog.cancel();
    }
}
