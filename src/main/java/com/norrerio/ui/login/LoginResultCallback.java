/*
 * Handles the server's reply to a third-party login for ThirdPartyLoginActivity, using the
 * password and account name entered there. On a success code with data, it stores the token in
 * TokenUtils and as a WebView cookie, caches the parsed user on the activity and starts
 * SaveLockPwdTask. It then either reports a locked account or finishes the login. Rejected codes
 * and thrown errors dismiss the activity's loading dialog.
 */
package com.norrerio.ui.login;

import android.app.Activity;
import android.content.Intent;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;

import com.alibaba.fastjson.JSONObject;
import com.umeng.analytics.MobclickAgent;
import com.norrerio.P2PApplication;
import com.norrerio.beans.LOGIN_TYPE;
import com.norrerio.beans.UserInfo;
import com.norrerio.common.JSONObjectFetchResult;
import com.norrerio.db.DbUtils;
import com.norrerio.http.HttpCallback;
import com.norrerio.ui.MainActivity;
import com.norrerio.utils.BroadcastActions;
import com.norrerio.utils.CryptoUtils;
import com.norrerio.utils.DMException;
import com.norrerio.utils.Logger;
import com.norrerio.utils.Logger2;
import com.norrerio.utils.ResponseParser;
import com.norrerio.utils.TaskExecutor;
import com.norrerio.utils.TokenUtils;
import com.norrerio.utils.ToastUtils;

class LoginResultCallback extends HttpCallback {

    final ThirdPartyLoginActivity loginActivity;
    final String password;
    final String loginName;

    LoginResultCallback(ThirdPartyLoginActivity loginActivity, String password, String loginName) {
        this.loginActivity = loginActivity;
        this.password = password;
        this.loginName = loginName;
    }

    @Override
    public void onSuccess(JSONObjectFetchResult fetchResult) {
        Logger.e("result", fetchResult.toString());
        // This runs before the code is checked, so the login type becomes other even when the
        // server rejects the login.
        P2PApplication.getInstance().setLoginType(LOGIN_TYPE.other);
        // Only this exact code counts as success; any other code dismisses the dialog and shows
        // the server's description.
        if ("000000".equals(fetchResult.code)) {
            JSONObject dataObj = (JSONObject) fetchResult.data;

            // A null data object ends the callback here, with no token stored and the dialog still
            // shown.
            if (dataObj != null) {

                TokenUtils.setToken(loginActivity, dataObj.getString("token"));
                UserInfo userInfo = ResponseParser.getInstance().parseMyAccountUserInfoData(dataObj);

                // The password is saved encrypted under loginPwd, whether or not the account turns
                // out to be locked.
                P2PApplication.getInstance().userPrefs.edit().putString("loginPwd", CryptoUtils.encrypt(password, "REPLACE_WITH_KEY")).apply();

                Logger2.e("loginName.....", userInfo.getLoginName());
                Logger2.e("accountName.....", loginName);

                // createInstance has to run before the CookieSyncManager.getInstance call used for
                // sync below, which throws otherwise.
                CookieSyncManager.createInstance(loginActivity.getApplicationContext());
                CookieManager cookieManager = CookieManager.getInstance();
                cookieManager.setAcceptCookie(true);
                String cookiestring = "zalljinfu_wap_logintoken=" + dataObj.getString("token");
                cookieManager.setCookie(BroadcastActions.WAP_COOKIE_URL, cookiestring);
                CookieSyncManager.getInstance().sync();

                // Saves the whole cookie string the manager now returns for the WAP URL, which
                // includes the token cookie set just above.
                P2PApplication.getInstance().userPrefs.edit().putString("cookie", cookieManager.getCookie(BroadcastActions.WAP_COOKIE_URL)).apply();

                loginActivity.dimissLoadingDialog();

                if (loginActivity.dbUtils == null) {
                    loginActivity.dbUtils = DbUtils.create(loginActivity);
                }
                loginActivity.userInfo = userInfo;
                TaskExecutor.executeOnExecutor(new SaveLockPwdTask(this));
                // A locked account keeps its token and cookie but is not cached as the current
                // user. The activity stays open and shows the server's description.
                if (userInfo.isLocked()) {
                    ToastUtils.getInstant().show(loginActivity, fetchResult.description);
                } else {

                    P2PApplication.getInstance().userPrefs.edit().putString("LoginName", loginName).apply();
                    // 缓存自己的用户信息

                    P2PApplication.getInstance().setUserInfo(userInfo);

                    MobclickAgent.onEvent(loginActivity, "login_user");
                    // When login comes from the guide screen, it opens MainActivity with index 3;
                    // otherwise the caller gets RESULT_OK and a success notice.
                    if (loginActivity.fromGuideOne) {
                        Intent intent = new Intent(loginActivity, MainActivity.class);
                        intent.putExtra("index", 3);
                        loginActivity.startActivity(intent);
                        loginActivity.finish();
                    } else {
                        loginActivity.setResult(Activity.RESULT_OK);
                        loginActivity.sendLoginSuccess();
                        loginActivity.finish();
                    }
                }
            }
        } else {
            loginActivity.dimissLoadingDialog();
            ToastUtils.getInstant().show(loginActivity, fetchResult.description);
        }

    }

    @Override
    public void onStart() {
    }

    @Override
    public void onLoading(Integer i) {
    }

    @Override
    public void onFailure(Throwable error) {
        super.onFailure(error);
        // The base failure handling runs first, then the loading dialog is dismissed.
        loginActivity.dimissLoadingDialog();
    }

    @Override
    public void onConnectFailure(DMException ex) {
        // Every code reaches the empty default branch, so a connection failure does not dismiss
        // the dialog here.
        switch (ex.getCode()) {
            default:
                break;
        }
    }

}
