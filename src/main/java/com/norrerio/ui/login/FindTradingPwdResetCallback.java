/*
 * Handles the reply to the trading-password reset request. On "000000" it opens
 * SettingTradingPwdActivity with the saved userId, using request code 0x113, and finishes
 * FindTradingPwdActivity; on any other code it shows the server description.
 */
package com.norrerio.ui.login;

import android.content.Intent;

import com.norrerio.common.JSONObjectFetchResult;
import com.norrerio.http.HttpCallback;
import com.norrerio.ui.setting.SettingTradingPwdActivity;
import com.norrerio.utils.DMException;
import com.norrerio.utils.DialogUtils;

class FindTradingPwdResetCallback extends HttpCallback {

    final FindTradingPwdActivity activity;

    FindTradingPwdResetCallback(FindTradingPwdActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(JSONObjectFetchResult fetchResult) {
        if ("000000".equals(fetchResult.code)) {
            Intent intent = new Intent(activity, SettingTradingPwdActivity.class);
            intent.putExtra("userId", activity.userId);
            activity.startActivityForResult(intent, 0x113);
            // finish() runs right after the launch, so this screen leaves the back stack as the
            // settings screen opens.
            activity.finish();
        } else {
            DialogUtils.showOneBtnDialog(activity, fetchResult.description, false);
        }
    }

    @Override
    public void onFailure(Throwable error) {
        super.onFailure(error);
    }

    /**
     * onLoading is overridden with an empty body, so progress updates are ignored.
     */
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
