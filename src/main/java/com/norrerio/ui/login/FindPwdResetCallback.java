/*
 * Handles the reply to the password-reset request. On "000000" it opens SettingLoginPwdActivity
 * with the userId saved earlier by FindPwdCodeCallback and closes FindPwdActivity; on any other
 * code it shows the server's description in a one-button dialog.
 */
package com.norrerio.ui.login;

import android.content.Intent;

import com.norrerio.common.JSONObjectFetchResult;
import com.norrerio.http.HttpCallback;
import com.norrerio.ui.setting.SettingLoginPwdActivity;
import com.norrerio.utils.DMException;
import com.norrerio.utils.DialogUtils;

class FindPwdResetCallback extends HttpCallback {

    final FindPwdActivity activity;

    FindPwdResetCallback(FindPwdActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(JSONObjectFetchResult fetchResult) {
        if ("000000".equals(fetchResult.code)) {
            Intent intentSetPwd = new Intent(activity, SettingLoginPwdActivity.class);
            // If no code reply carried findPwdUserId, this extra holds whatever userId the
            // activity already had.
            intentSetPwd.putExtra("userId", activity.userId);
            activity.startActivity(intentSetPwd); // 开启修改密码界面
            activity.finish();
        } else {
            DialogUtils.showOneBtnDialog(activity, fetchResult.description, false);
        }
    }

    @Override
    public void onFailure(Throwable error) {
        super.onFailure(error);
    }

    @Override
    public void onLoading(Integer i) {
    }

    @Override
    public void onConnectFailure(DMException ex) {
        switch (ex.getCode()) {
            default:
                break;
        }
    }

}
