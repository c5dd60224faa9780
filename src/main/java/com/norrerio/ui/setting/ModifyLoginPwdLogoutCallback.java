/*
 * HTTP callback for the logout request made after a login-password change. On success it clears
 * the local session: the token, app cookies, third-party tokens, the isShowedAuth flag, the stored
 * LockPwd rows, the new-user tip, the saved cookie strings and WebView cookies. It also broadcasts
 * LOGOUT_ACTION. On failure it still empties the token and third-party tokens and finishes the
 * activity, so the user is signed out locally either way.
 */
package com.norrerio.ui.setting;

import android.content.Intent;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;

import com.umeng.analytics.MobclickAgent;
import com.norrerio.P2PApplication;
import com.norrerio.common.JSONObjectFetchResult;
import com.norrerio.db.DbUtils;
import com.norrerio.http.HttpCallback;
import com.norrerio.ui.MainActivity;
import com.norrerio.utils.AppUtils;
import com.norrerio.utils.BroadcastActions;
import com.norrerio.utils.DMException;
import com.norrerio.utils.TaskExecutor;
import com.norrerio.utils.TokenUtils;

class ModifyLoginPwdLogoutCallback extends HttpCallback {

    final ModifyLoginPwdActivity activity;

    ModifyLoginPwdLogoutCallback(ModifyLoginPwdActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onStart() {

    }

    @Override
    public void onLoading(Integer percent) {

    }

    @Override
    public void onSuccess(JSONObjectFetchResult result) {
        activity.dimissLoadingDialog();
        MobclickAgent.onProfileSignOff();
        TokenUtils.setToken(activity, "");
        AppUtils.delCookies(activity);
        TokenUtils.delQQToken(activity);
        TokenUtils.delXlToken(activity);
        TokenUtils.setBoolean(activity, "isShowedAuth", false);
        MainActivity.currentTab = 0;

        // dbUtils must exist before the task is queued, because the task dereferences it on
        // another thread.
        if (activity.dbUtils == null) {
            activity.dbUtils = DbUtils.create(activity);
        }
        TaskExecutor.executeOnExecutor(new ModifyLoginPwdClearLockPwdTask(this));

        Intent intent = new Intent(BroadcastActions.LOGOUT_ACTION);
        activity.sendBroadcast(intent);

        P2PApplication.getInstance().setmNewUserTip(null);
        //退出登录时清掉cookie
        P2PApplication.getInstance().userPrefs.edit().remove("jia_cookie").apply();
        // Both saved cookie strings are removed from userPrefs with apply(), which writes
        // asynchronously.
        P2PApplication.getInstance().userPrefs.edit().remove("cookie").apply();
        // CookieSyncManager.getInstance() throws unless createInstance has been called first.
        // sync() then flushes the cookie removal.
        CookieSyncManager.createInstance(activity.getApplicationContext());
        CookieManager cookieManager = CookieManager.getInstance();
        cookieManager.removeAllCookie();
        CookieSyncManager.getInstance().sync();
    }

    @Override
    public void onConnectFailure(DMException e) {
        switch (e.getCode()) {
            default:
                break;
        }
    }

    @Override
    public void onFailure(Throwable error) {
        super.onFailure(error);
        activity.dimissLoadingDialog();
        // The failure path skips cookie clearing, LockPwd deletion and the broadcast, but still
        // ends the local session and closes the screen.
        TokenUtils.setToken(activity, "");
        TokenUtils.delQQToken(activity);
        TokenUtils.delXlToken(activity);
        MainActivity.currentTab = 0;
        activity.finish();
    }

}
