/*
 * Handles the reply to the account-info request for SettingActivity. On the success code with a
 * data object, it parses a UserInfo, stores it in the application and labels the nickname view by
 * merchant type. Failures and other codes change nothing.
 */
package com.norrerio.ui.setting;

import android.text.TextUtils;

import com.alibaba.fastjson.JSONObject;
import com.norrerio.P2PApplication;
import com.norrerio.R;
import com.norrerio.beans.UserInfo;
import com.norrerio.common.JSONObjectFetchResult;
import com.norrerio.http.HttpCallback;
import com.norrerio.utils.DMException;
import com.norrerio.utils.ResponseParser;

class MyAccountInfoCallback extends HttpCallback {

    public MyAccountInfoCallback(SettingActivity activity) {
        this.activity = activity;
    }

    private final SettingActivity activity;
    @Override
    public void onStart() {

    }

    @Override
    public void onSuccess(JSONObjectFetchResult result) {
        String code = result.code;
        if ("000000".equals(code)) {
            // data is cast to fastjson's JSONObject, so a payload of another type throws
            // ClassCastException.
            JSONObject data = (JSONObject) result.data;
            if (data != null) {
                UserInfo userInfo;
                userInfo = ResponseParser.getInstance().parseMyAccountUserInfoData(data);
                if (userInfo != null) {
                    // 更新到Global
                    P2PApplication.getInstance().setUserInfo(userInfo);
                    String merchantType = userInfo.getMerchantType();
                    // Merchant type "1" shows the certified label and "2" the uncertified one.
                    // TextUtils.equals accepts null, and any other value leaves the nickname text
                    // unchanged.
                    if(TextUtils.equals("1", merchantType)) {
                        activity.nicknameText.setText(activity.getString(R.string.business_certified));
                    }else if(TextUtils.equals("2", merchantType)) {
                        activity.nicknameText.setText(activity.getString(R.string.business_uncertified));
                    }
                }
            }
        }
    }

    @Override
    public void onFailure(Throwable error) {

    }

    @Override
    public void onLoading(Integer count) {

    }

    @Override
    public void onConnectFailure(DMException e) {
    }
}
