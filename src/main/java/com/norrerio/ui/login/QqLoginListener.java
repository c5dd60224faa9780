/*
 * Receives the QQ SDK login result and reads access_token, expires_in and openid from it. It
 * stores them through TokenUtils and on the activity's Tencent instance, then starts the app's own
 * third-party login with the openid and token. Errors and cancellation are only logged.
 */
package com.norrerio.ui.login;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.UiError;
import com.norrerio.beans.LOGIN_TYPE;
import com.norrerio.utils.Logger;
import com.norrerio.utils.TokenUtils;

class QqLoginListener implements IUiListener {

    final ThirdPartyLoginActivity loginActivity;

    QqLoginListener(ThirdPartyLoginActivity loginActivity) {
        this.loginActivity = loginActivity;
    }

    @Override
    public void onComplete(Object response) {
        handleQqLoginResult(JSON.parseObject(response.toString()));
    }

    protected void handleQqLoginResult(JSONObject jsonObject) {
        try {
            String token = jsonObject.getString("access_token");
            // expires_in is read as a boxed Long; if it is absent, unboxing throws and the catch
            // below skips the login call.
            long time = jsonObject.getLong("expires_in");
            String openId = jsonObject.getString("openid");
            TokenUtils.setQQToken(loginActivity, openId, token, time);
            if (!TextUtils.isEmpty(token) && !TextUtils.isEmpty(time + "") && !TextUtils.isEmpty(openId)) {
                loginActivity.tencent.setAccessToken(token, time + "");
                loginActivity.tencent.setOpenId(openId);
            }
            // This call runs whether or not the token and openid were empty.
            loginActivity.loginThirdParty(openId, token, LOGIN_TYPE.qq);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onError(UiError e) {
        Logger.e("onError:", "code:" + e.errorCode + ", msg:" + e.errorMessage + ", detail:" + e.errorDetail);
    }

    @Override
    public void onCancel() {
        Logger.e("onCancel", "");
    }
}
