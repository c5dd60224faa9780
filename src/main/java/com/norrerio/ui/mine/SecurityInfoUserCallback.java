/*
 * Loads the current user for the security screen. With the success code and data it parses the
 * account user info and reinitialises cookies. When parsing returns a user, it stores that user in
 * the application and then reloads preferences, sets up state and binds click listeners, in that
 * order. The loading dialog is hidden on success and on failure, and error codes are not shown.
 */
package com.norrerio.ui.mine;

import com.alibaba.fastjson.JSONObject;
import com.norrerio.P2PApplication;
import com.norrerio.common.JSONObjectFetchResult;
import com.norrerio.http.HttpCallback;
import com.norrerio.utils.AppUtils;
import com.norrerio.utils.DMException;
import com.norrerio.utils.ResponseParser;

class SecurityInfoUserCallback extends HttpCallback {

    final SecurityInfoActivity activity;

    SecurityInfoUserCallback(SecurityInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(JSONObjectFetchResult result) {
        activity.dimissLoadingDialog();
        String code = result.code;
        if (code != null && "000000".equals(code)) {
            JSONObject jsonObject = (JSONObject) result.data;
            if (jsonObject != null) {
                activity.userInfo = ResponseParser.getInstance().parseMyAccountUserInfoData(jsonObject);
                // Cookies are reinitialised even when parsing returns null.
                AppUtils.initCookies(P2PApplication.getInstance());
                if (activity.userInfo != null) {
                    P2PApplication.getInstance().setUserInfo(activity.userInfo);
                    activity.loadPrefsAndUser();
                    activity.initState();
                    activity.bindClickListeners();
                }
            }
        }
    }

    @Override
    public void onFailure(Throwable error) {
        super.onFailure(error);
        activity.dimissLoadingDialog();
    }

    @Override
    public void onConnectFailure(DMException exception) {
        switch (exception.getCode()) {
            default:
                break;
        }
    }
}
