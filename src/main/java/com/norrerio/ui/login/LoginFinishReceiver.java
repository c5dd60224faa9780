/*
 * Finishes the FindPwdActivity it was built with when it receives a broadcast whose action is
 * "com.norrerio.ui.setting.login"; all other actions are ignored.
 */
package com.norrerio.ui.login;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class LoginFinishReceiver extends BroadcastReceiver {

    final FindPwdActivity findPwdActivity;

    LoginFinishReceiver(FindPwdActivity findPwdActivity) {
        this.findPwdActivity = findPwdActivity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if ("com.norrerio.ui.setting.login".equals(intent.getAction())) {  // 接受结束Activity广播
            findPwdActivity.finish();
        }
    }
}
