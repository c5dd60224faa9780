/*
 * Handles an account-info reply for CreditorTransferDetailActivity. On code "000000" with a
 * non-null data object, ResponseParser turns the object into the activity's userInfo field. On
 * code "200001" the stored token is blanked and LoginActivity is opened for a result. Connection
 * failures are ignored, and other failures go to the base handler.
 */
package com.norrerio.ui.investment.finances;

import android.content.Intent;

import com.alibaba.fastjson.JSONObject;
import com.norrerio.common.JSONObjectFetchResult;
import com.norrerio.http.HttpCallback;
import com.norrerio.ui.login.LoginActivity;
import com.norrerio.utils.DMException;
import com.norrerio.utils.ResponseParser;
import com.norrerio.utils.TokenUtils;

/**
 * 用户信息
 */
class AccountInfoCallback extends HttpCallback {


    final CreditorTransferDetailActivity activity;

    AccountInfoCallback(CreditorTransferDetailActivity activity) {

        this.activity = activity;
    }

    @Override
    public void onSuccess(JSONObjectFetchResult result) {

        if ("000000".equals(result.code)) {
            JSONObject jsonObject = (JSONObject) result.data;
            // A null data object leaves the earlier userInfo value in place.
            if (jsonObject != null) {
                activity.userInfo = ResponseParser.getInstance()
                        .parseMyAccountUserInfoData(jsonObject);
            }
        } else if ("200001".equals(result.code)) {
            TokenUtils.setToken(activity, "");
            Intent intent = new Intent(activity, LoginActivity.class);
            // The login screen's return reaches the activity under request code 100.
            activity.startActivityForResult(intent, 100);
        }
    }

    @Override
    public void onFailure(Throwable e) {
        super.onFailure(e);
    }

    @Override
    public void onConnectFailure(DMException exception) {
        switch (exception.getCode()) {
            default:
                break;
        }
    }
}
