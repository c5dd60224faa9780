/*
 * Sends a logout POST with an empty JSON body to the server's /ums/users/logout path on its own
 * thread. A 200 reply posts a success toast to the UI thread. Any other code sets the activity's
 * status to 1 and stores a DMException carrying that code in loadError.
 */
package com.norrerio.ui.setting;

import com.norrerio.P2PApplication;
import com.norrerio.utils.DMException;
import com.norrerio.utils.Logger2;
import com.norrerio.utils.BroadcastActions;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;

class LogoutThread extends Thread {
    public LogoutThread(SettingActivity activity) {
        this.activity = activity;
    }


    private final SettingActivity activity;

    @Override
    public void run() {
        HttpURLConnection conn = null;
        String logoutPath = BroadcastActions.SERVER_URL + "/ums/users/logout";
        // Refreshes the activity's userInfo from the application before the request is sent.
        activity.userInfo = P2PApplication.getInstance().getUserInfo();
        if (activity.userInfo != null) {
        }
        try {
            URL urlPath;
            urlPath = new URL(logoutPath);

            conn = (HttpURLConnection) urlPath.openConnection();
            conn.setDoInput(true);
            conn.setDoOutput(true);
            // A chunk length of 0 selects the default chunk size, so the body length need not be
            // known before writing.
            conn.setChunkedStreamingMode(0);
            conn.setRequestProperty("Connection", "false");
            // 不用进行缓存
            conn.setUseCaches(false);
            conn.setDefaultUseCaches(false);
            // Both timeouts are 20 * 1000 = 20000 ms: 20 seconds to connect and 20 seconds to wait
            // for the response.
            conn.setConnectTimeout(20 * 1000);// 请求超时时间
            conn.setReadTimeout(20 * 1000);// 响应超时时间
            conn.setRequestMethod("POST");// 请求方式
            conn.setRequestProperty("user-agent","android");
            conn.setRequestProperty("Content-Type",
                    "application/json;charset=UTF-8");
            org.json.JSONObject json = new org.json.JSONObject();

            // 将JSON数据写入Http请求体
            conn.getOutputStream().write(json.toString().getBytes());
            conn.connect();
            conn.getOutputStream().flush();
            conn.getOutputStream().close();

            // getResponseCode blocks until the server answers or the read timeout expires.
            int rspCode = conn.getResponseCode();
            if (rspCode == HttpURLConnection.HTTP_OK) {
                // 网络请求成功
                activity.runOnUiThread(new LogoutSuccessToast(this));
            } else {
                // 网络请求失败, 通过响应码来获取失败原因
                Logger2.w("Http Response Code:", rspCode);
                // status and loadError record the failure on the activity and are written from
                // this background thread, not the UI thread.
                activity.status = 1;
                activity.loadError = new DMException(rspCode);
            }

        } catch (IOException e) {
            e.printStackTrace();
        }
        conn.disconnect();
    }
}
