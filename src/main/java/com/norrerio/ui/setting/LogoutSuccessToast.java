/*
 * LogoutThread posts this to the UI thread after an HTTP 200 reply; it shows a logout-success
 * toast.
 */
package com.norrerio.ui.setting;

import com.norrerio.utils.ToastUtils;

class LogoutSuccessToast implements Runnable {
    LogoutSuccessToast(LogoutThread task) {
        this.task = task;
    }

    private final LogoutThread task;

    @Override
    public void run() {
        ToastUtils.getInstant().show("退出登录成功");
    }
}
