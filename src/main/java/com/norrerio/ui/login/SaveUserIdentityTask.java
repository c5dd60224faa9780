/*
 * Runs on the UI thread with the login reply from LoginRequestThread and copies its phone and
 * zallUserId into the app's userPrefs.
 */
package com.norrerio.ui.login;

import com.alibaba.fastjson.JSONObject;
import com.norrerio.P2PApplication;
import com.norrerio.utils.Logger2;

class SaveUserIdentityTask implements Runnable {

    final LoginRequestThread loginThread;
    final JSONObject responseJson;

    SaveUserIdentityTask(LoginRequestThread loginThread, JSONObject responseJson) {
        this.loginThread = loginThread;
        this.responseJson = responseJson;
    }

    @Override
    public void run() {
        Logger2.e("@@cookie...", responseJson.toString());
        // A key absent from the reply yields null, and putString with a null value removes that
        // preference.
        String phone = responseJson.getString("phone");

        String zallUserId = responseJson.getString("zallUserId");
        P2PApplication.getInstance().userPrefs.edit().putString("zallUserId", zallUserId).apply();


        P2PApplication.getInstance().userPrefs.edit().putString("phone", phone).apply();
    }
}
