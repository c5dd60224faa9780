/*
 * Handles the reply to the logout request for SettingActivity. On success it clears the tokens,
 * cookies and auth flag, resets the main tab, queues removal of stored lock passwords, sends
 * logout and home-refresh broadcasts, and opens the login screen for a result. On failure it
 * clears the tokens and finishes the activity.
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
import com.norrerio.ui.login.LoginActivity;
import com.norrerio.utils.AppUtils;
import com.norrerio.utils.BroadcastActions;
import com.norrerio.utils.DMException;
import com.norrerio.utils.Logger;
import com.norrerio.utils.TaskExecutor;
import com.norrerio.utils.TokenUtils;

class LogoutCallback extends HttpCallback {

    public LogoutCallback(SettingActivity activity) {
        this.activity = activity;
    }

    final SettingActivity activity;
    @Override
    public void onStart() {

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
        // 退出登录时，清除手势密码
        if (activity.dbUtils == null) {
            activity.dbUtils = DbUtils.create (activity);
        }
        TaskExecutor.executeOnExecutor(new ClearLockPwdTask(this));

        Intent intent = new Intent(BroadcastActions.ACTION_LOGOUT);
        activity.sendBroadcast(intent);

        Intent intent_login = new Intent(activity, LoginActivity.class);
        // Request code 100 marks this login launch when a result comes back to the activity.
        activity.startActivityForResult(intent_login, 100);
        P2PApplication.getInstance().setmNewUserTip(null);

        // 退出登录后清掉cookie
        P2PApplication.getInstance().userPrefs.edit().remove("jia_cookie")
                .apply();
        P2PApplication.getInstance().userPrefs.edit().remove("cookie")
                .apply();

        // createInstance must run before CookieSyncManager.getInstance, because getInstance throws
        // without it. sync then flushes the emptied cookie store.
        CookieSyncManager.createInstance(activity.getApplicationContext());
        CookieManager.getInstance().removeAllCookie();
        CookieSyncManager.getInstance().sync();

        Intent intent1 = new Intent("com.home");
        intent_login.addCategory(Intent.CATEGORY_DEFAULT);
        intent_login.putExtra("logOut", false);

        // The "com.home" broadcast tells the main page to refresh its data, as the log line below
        // states.
        activity.sendBroadcast(intent1);
        Logger.d("登出成功，发出广播，通知主页面刷新数据");
    }

    @Override
    public void onFailure(Throwable error) {
        super.onFailure(error);
        // Even on failure the local session is dropped: the tokens are cleared and the settings
        // screen closes, but cookies stay in place.
        activity.dimissLoadingDialog();
        TokenUtils.setToken(activity, "");
        TokenUtils.delQQToken(activity);
        TokenUtils.delXlToken(activity);
        MainActivity.currentTab = 0;
        activity.finish();
    }

    @Override
    public void onLoading(Integer count) {

    }

    @Override
    public void onConnectFailure(DMException e) {
        switch (e.getCode()) {
            default:
                break;
        }
    }
}
