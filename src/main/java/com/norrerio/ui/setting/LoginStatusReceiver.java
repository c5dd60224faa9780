/*
 * Listens for two broadcasts on behalf of SettingActivity. The setting-login action clears the
 * saved token, and the user-info refresh action makes the activity reload its account info. Any
 * other action is ignored.
 */
package com.norrerio.ui.setting;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.norrerio.utils.BroadcastActions;
import com.norrerio.utils.TokenUtils;

class LoginStatusReceiver extends BroadcastReceiver {
    LoginStatusReceiver(SettingActivity activity) {
        this.activity = activity;
    }

    private final SettingActivity activity;

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        if ("com.norrerio.ui.setting.login".equals(action)) {
            TokenUtils.setToken(activity, "");
        } else if (BroadcastActions.ACTION_REFRESH_USER_INFO.equals(action)) {
            activity.loadAccountInfo();
        }
    }
}
