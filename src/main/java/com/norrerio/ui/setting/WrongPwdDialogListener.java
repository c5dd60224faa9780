/*
 * Buttons of the wrong-login-password dialog. The right one opens FindPwdActivity from the
 * password activity three parents up, then cancels this dialog and the password input dialog. The
 * left one only cancels this dialog.
 */
package com.norrerio.ui.setting;

import android.app.AlertDialog;
import android.content.Intent;

import com.norrerio.ui.login.FindPwdActivity;
import com.norrerio.utils.DialogClickListener;

class WrongPwdDialogListener implements DialogClickListener {
    public WrongPwdDialogListener(WrongPwdDialogTask parent) {
        this.parent = parent;
    }

    private final WrongPwdDialogTask parent;

    @Override
    public void onRightClick(AlertDialog dialog) {
        Intent intent = new Intent(parent.parent.parent.pwdActivity, FindPwdActivity.class);
        parent.parent.parent.pwdActivity.startActivity(intent);
        dialog.cancel();
        parent.parent.parent.dialog.cancel();

    }

    @Override
    public void onLeftClick(AlertDialog dialog) {
        dialog.cancel();

    }
}
