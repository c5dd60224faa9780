/*
 * Runs on the UI thread after ZallLoginThread gets a parsed JSON response. It stores the
 * response's phone and zallUserId fields in user preferences. When both are present, it opens
 * JiaShiWebViewActivity on the prompt page and passes the thread's tab index.
 */
package com.norrerio.ui.jiashi;

import android.content.Intent;

import com.alibaba.fastjson.JSONObject;
import com.norrerio.P2PApplication;
import com.norrerio.utils.BroadcastActions;
import com.norrerio.utils.Logger2;

class LoginSuccessTask implements Runnable {

    final JSONObject upObject;
    final ZallLoginThread loginThread;

    LoginSuccessTask(ZallLoginThread loginThread, JSONObject upObject) {
        this.loginThread = loginThread;
        this.upObject = upObject;
    }

    @Override
    public void run() {
        Logger2.e("@@cookie...", upObject.toString());
        String phone = upObject.getString("phone");
        String userID = upObject.getString("zallUserId");
        // 把zallUserID和phone放进本地存起来
        P2PApplication.getInstance().userPrefs.edit()
                .putString("zallUserId", userID).apply();
        // Both values are written before the null check below, so a response that lacks either
        // field still changes the stored entries.
        P2PApplication.getInstance().userPrefs.edit()
                .putString("phone", phone).apply();
        Logger2.e("zallUserId_phone", userID + "+++" + phone);

        if (phone != null && userID != null) {

            // 登录成功后，跳转界面
            Intent intent = new Intent(
                    loginThread.activity,
                    JiaShiWebViewActivity.class);
            // The extras carry the page URL under the web base URL, two display flags, and the
            // index that was given to ZallLoginThread.
            intent.putExtra("linkUrl", BroadcastActions.WEB_URL + "/#!jfappprompt");
            intent.putExtra("isAllScreen", false);
            intent.putExtra("autoTitle", true);
            intent.putExtra("index", loginThread.index);
            loginThread.activity.startActivity(intent);
        }
    }
}
