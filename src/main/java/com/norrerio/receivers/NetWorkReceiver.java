/*
 * Reacts to each broadcast by checking connectivity. When the network is up but the application
 * still holds no SysConfig, it sends an unencrypted GET for the configuration, and
 * NetConfigCallback stores the reply.
 */
package com.norrerio.receivers;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.norrerio.P2PApplication;
import com.norrerio.beans.SysConfig;
import com.norrerio.http.HttpClient;
import com.norrerio.utils.NetworkUtils;

/**
 * 检测网络状态的BroadcastReceiver。如果当前网络可用，且系统参数未成功下载，则下载系统参数
 */
public class NetWorkReceiver extends BroadcastReceiver {

    public NetWorkReceiver() {
    }

    @Override
    public void onReceive(Context context, Intent intent) {

        boolean isAvailabled = NetworkUtils.isNetworkAvailable(context);
        P2PApplication app = P2PApplication.getInstance();
        SysConfig config = app.getSysConfig();
        // Both checks are needed: once a config is stored, later broadcasts send no request.
        if (isAvailabled && config == null) {
            loadConfig();
        }
    }

    private void loadConfig() {
        HttpClient.getInstance().noEncrypGet("/user/v1/getconfig", new NetConfigCallback(this));
    }

}
