/*
 * Handles the logout confirmation dialog. The right button calls logoutRemote and then logout on
 * the setting activity before cancelling the dialog. The left button only cancels it.
 */
package com.norrerio.ui.setting;

import android.app.AlertDialog;

import com.norrerio.utils.DialogClickListener;

class LogoutConfirmListener implements DialogClickListener {
    LogoutConfirmListener(SettingActivity activity) {
        this.activity = activity;
    }

    private final SettingActivity activity;

    @Override
    public void onRightClick(AlertDialog dialog) {
        activity.logoutRemote();
        activity.logout();
        dialog.cancel();
    }

    @Override
    public void onLeftClick(AlertDialog dialog) {
        dialog.cancel();
    }
}
