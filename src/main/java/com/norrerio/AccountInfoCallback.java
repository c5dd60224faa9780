/*
 * Handles the reply to the account-info request. Only a result whose code equals "000000" and
 * whose data object is non-null is used. Its data is parsed into a UserInfo and stored on the
 * application. A non-null result is also passed to setUserInfo on the singleton from
 * P2PApplication.getInstance(), so it is saved as well.
 */
package com.norrerio;

import com.alibaba.fastjson.JSONObject;
import com.norrerio.http.HttpCallback;
import com.norrerio.common.JSONObjectFetchResult;
import com.norrerio.utils.DMException;
import com.norrerio.utils.ResponseParser;
import com.norrerio.utils.Logger;

class AccountInfoCallback extends HttpCallback {
    final P2PApplication application;

    AccountInfoCallback(P2PApplication application) {
        this.application = application;
    }

    @Override
    public void onStart() {
    }

    @Override
    public void onLoading(Integer total) {
    }

    @Override
    public void onSuccess(JSONObjectFetchResult result) {
        Logger.e("result", result.toString());
        // Putting the literal first means a null code just fails the check instead of throwing.
        if ("000000".equals(result.code)) {
            JSONObject data = ((JSONObject) result.data);
            if (data != null) {
                // The field is set before the null check, so a failed parse leaves userInfo null.
                // getUserInfo then falls back to the JSON stored earlier.
                application.userInfo = ResponseParser.getInstance().parseMyAccountUserInfoData(data);
                if(application.userInfo != null){

                    // setUserInfo also writes the user id into the "userInfo" preferences and the
                    // JSON form through TokenUtils.
                    P2PApplication.getInstance().setUserInfo(application.userInfo);
                }

            }
        }
    }

    @Override
    public void onFailure(Throwable throwable) {
        super.onFailure(throwable);
    }

    @Override
    public void onConnectFailure(DMException dmException) {
        switch (dmException.getCode()) {
            default:
                break;
        }
    }



}
