/*
 * Handles the reply to a trading-password verification-code request for FindTradingPwdActivity, in
 * the same way as FindPwdCodeCallback but without any loading dialog. "000000" starts a 60,000 ms
 * resend countdown and keeps findPwdUserId on the activity for FindTradingPwdResetCallback.
 * "300003" offers registration through FindTradingPwdRegisterDialogListener, and other codes show
 * the server description.
 */
package com.norrerio.ui.login;

import com.alibaba.fastjson.JSONObject;
import com.norrerio.R;
import com.norrerio.common.JSONObjectFetchResult;
import com.norrerio.http.HttpCallback;
import com.norrerio.utils.DMException;
import com.norrerio.utils.DialogButtonConfig;
import com.norrerio.utils.DialogUtils;
import com.norrerio.utils.TokenUtils;

class FindTradingPwdCodeCallback extends HttpCallback {

    final FindTradingPwdActivity activity;

    FindTradingPwdCodeCallback(FindTradingPwdActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(JSONObjectFetchResult fetchResult) {
        if ("000000".equals(fetchResult.code)) {
            activity.startCountDown(60 * 1000);
            DialogUtils.showOneBtnDialog(activity, activity.getString(R.string.verify_code_sent), false);
            JSONObject responseData = (JSONObject) fetchResult.data;
            // When the reply has no data object, userId is left unchanged and TokenUtils is not
            // updated.
            if (responseData != null) {
                activity.userId = responseData.getString("findPwdUserId");
                TokenUtils.setVerifyCodeUserId(activity.userId);
            }
        } else if ("300003".equals(fetchResult.code)) {
            DialogUtils.showTowBtnDialog(activity, "手机号码未注册，你可以用它来注册一个新账号！",
                    new DialogButtonConfig("确定", "注册"), new FindTradingPwdRegisterDialogListener(this));
        } else {
            DialogUtils.showOneBtnDialog(activity, fetchResult.description, false);
        }
    }

    @Override
    public void onFailure(Throwable error) {
        super.onFailure(error);
    }

    @Override
    public void onConnectFailure(DMException ex) {
        switch (ex.getCode()) {
            default:
                break;
        }
    }
}
