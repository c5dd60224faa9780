/*
 * Receives the Weibo SDK authorization result and turns the returned bundle into an access token
 * kept on the activity. On a valid session it stores the token via TokenUtils and starts the app's
 * third-party login with the uid and token. An invalid session shows a failure toast, while cancel
 * and SDK exceptions are ignored.
 */
package com.norrerio.ui.login;

import android.os.Bundle;
import android.text.TextUtils;

import com.sina.weibo.sdk.auth.Oauth2AccessToken;
import com.sina.weibo.sdk.auth.WeiboAuthListener;
import com.sina.weibo.sdk.exception.WeiboException;
import com.norrerio.R;
import com.norrerio.beans.LOGIN_TYPE;
import com.norrerio.utils.TokenUtils;
import com.norrerio.utils.ToastUtils;

class WeiboLoginListener implements com.sina.weibo.sdk.auth.WeiboAuthListener {

    final ThirdPartyLoginActivity loginActivity;

    WeiboLoginListener(ThirdPartyLoginActivity loginActivity) {
        this.loginActivity = loginActivity;
    }

    @Override
    public void onCancel() {
    }

    @Override
    public void onComplete(Bundle values) {
        loginActivity.weiboToken = Oauth2AccessToken.parseAccessToken(values);
        if (loginActivity.weiboToken != null && loginActivity.weiboToken.isSessionValid()) {
            String uid = loginActivity.weiboToken.getUid();
            String token = loginActivity.weiboToken.getToken();
            long time = loginActivity.weiboToken.getExpiresTime();
            // setXLToken takes the token before the uid, while loginThirdParty takes the uid
            // first.
            TokenUtils.setXLToken(loginActivity, token, uid, time);
            loginActivity.loginThirdParty(uid, token, LOGIN_TYPE.weibo);
        } else {
            // 授权失败时回调里可能带有 code 参数，一并提示
            String code = values.getString("code");
            String message = loginActivity.getString(R.string.failed_get_code);
            if (!TextUtils.isEmpty(code)) {
                // With a code of "abc", the toast shows the failed_get_code text, then a new line,
                // then "Obtained the code: abc".
                message = message + "\nObtained the code: " + code;
            }
            ToastUtils.getInstant().show(loginActivity, message);
        }

    }

    @Override
    public void onWeiboException(WeiboException e) {
    }
}
