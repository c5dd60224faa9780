/*
 * Shows the two-button wrong-password dialog on the password activity after a failed check, with
 * WrongPwdDialogListener handling its clicks. It also clears the password input so the user can
 * type again.
 */
package com.norrerio.ui.setting;

import com.norrerio.utils.DialogButtonConfig;
import com.norrerio.utils.DialogUtils;

class WrongPwdDialogTask implements Runnable {

    WrongPwdDialogTask(VerifyTradingPwdTask parent) {
        this.parent = parent;
    }

    final VerifyTradingPwdTask parent;

    @Override
    public void run() {
        final DialogButtonConfig config = new DialogButtonConfig("确定", "找回密码");
        DialogUtils.showTowBtnDialog(parent.parent.pwdActivity, "登录密码不正确，请重试！", config, new WrongPwdDialogListener(this));
        parent.parent.pwdInput.setText("");
    }
}
