/*
 * Receives a password typed into the setting activity's input dialog and passes it, with that
 * dialog, to a TradingPwdVerifier run on TaskExecutor.
 */
package com.norrerio.ui.setting;

import android.app.AlertDialog;

import com.norrerio.utils.PasswordInputListener;
import com.norrerio.utils.TaskExecutor;

class TradingPwdSubmitListener implements PasswordInputListener {

    public TradingPwdSubmitListener(SettingActivity activity) {
        this.activity = activity;
    }

    final SettingActivity activity;

    @Override
    public void submit(String password, AlertDialog dialog) {
        TaskExecutor.executeOnExecutor(new TradingPwdVerifier(this, password, dialog));
    }
}
