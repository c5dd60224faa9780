/*
 * Handles the reply to setting a new login password from SettingLoginPwdActivity. On the success
 * code it toasts, saves the new password locally for the user and makes sure a LoginActivity
 * exists. It then broadcasts the setting-login action and finishes. Any other code shows the
 * server's description in a one-button dialog.
 */
package com.norrerio.ui.setting;

import android.app.Activity;
import android.content.Intent;

import com.norrerio.common.AppManager;
import com.norrerio.common.JSONObjectFetchResult;
import com.norrerio.http.HttpCallback;
import com.norrerio.ui.login.LoginActivity;
import com.norrerio.utils.DialogUtils;
import com.norrerio.utils.DMException;
import com.norrerio.utils.ToastUtils;

class LoginPwdSetCallback extends HttpCallback {
    public LoginPwdSetCallback(SettingLoginPwdActivity activity) {
        this.activity = activity;
    }


    private final SettingLoginPwdActivity activity;

    @Override
    public void onStart() {

    }

    @Override
    public void onSuccess(JSONObjectFetchResult result) {
        if ("000000".equals (result.code)) {
            ToastUtils.getInstant ().show (activity, "设置密码成功");
            // userId is held as a string and parsed here, so a non-numeric value throws
            // NumberFormatException.
            int userIdInt = Integer.valueOf (activity.userId);
            // 更新本地密码
            activity.saveLocalPwd (userIdInt, activity.newPwdInput.getText().toString());
            Activity loginActivity = AppManager.getAppManager().getActivity (LoginActivity.class);
            // A login screen is started only when AppManager tracks none, so an existing
            // LoginActivity is not stacked a second time.
            if(null == loginActivity) {
                Intent intent = new Intent(activity, LoginActivity.class);
                activity.startActivity (intent);
            }
            // LoginStatusReceiver reacts to this action by clearing the stored token.
            Intent intent = new Intent("com.norrerio.ui.setting.login");
            activity.sendBroadcast (intent);
            activity.finish ();
        } else {
            DialogUtils.showOneBtnDialog (activity, result.description);
        }
    }

    @Override
    public void onFailure(Throwable error) {
        super.onFailure (error);
    }

    @Override
    public void onLoading(Integer count) {

    }

    @Override
    public void onConnectFailure(DMException e) {
        switch (e.getCode()) {
            default:
                break;
        }
    }
}
