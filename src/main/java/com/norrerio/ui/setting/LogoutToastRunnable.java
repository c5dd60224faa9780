/*
 * Runnable that shows a toast reporting a successful logout. The owner reference is stored but
 * never read when the toast is shown.
 */
package com.norrerio.ui.setting;

import com.norrerio.utils.ToastUtils;

class LogoutToastRunnable implements Runnable {

    final ModifyLoginPwdLogoutThread owner;

    LogoutToastRunnable(ModifyLoginPwdLogoutThread owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        ToastUtils.getInstant().show("退出登录成功");
    }

}
