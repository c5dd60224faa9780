/*
 * Handles the reply to the configuration request that NetWorkReceiver sends. When the response
 * code matches, it parses the data into a SysConfig and stores it on the application. If no user
 * is cached yet, it then asks the application to fetch account info.
 */
package com.norrerio.receivers;

import com.alibaba.fastjson.JSONObject;
import com.norrerio.P2PApplication;
import com.norrerio.beans.SysConfig;
import com.norrerio.beans.UserInfo;
import com.norrerio.common.JSONObjectFetchResult;
import com.norrerio.http.HttpCallback;
import com.norrerio.utils.DMException;
import com.norrerio.utils.ResponseParser;

class NetConfigCallback extends HttpCallback {
    final NetWorkReceiver receiver;

    NetConfigCallback(NetWorkReceiver receiver) {
        super();
        this.receiver = receiver;
    }

    @Override
    public void onSuccess(JSONObjectFetchResult response) {
        // Any other code stores nothing, and while the config stays null NetWorkReceiver requests
        // it again on its next broadcast.
        if ("000000".equals(response.code)) {
            JSONObject object = (JSONObject) response.data;
            SysConfig config = ResponseParser.getInstance().parseSysConfig(object);
            P2PApplication.getInstance().setSysConfig(config);
            UserInfo user = P2PApplication.getInstance().getUserInfo();
            if (user == null) {
                P2PApplication.getInstance().getAccountinfo();
            }
        }
    }

    @Override
    public void onConnectFailure(DMException e) {

    }

    @Override
    public void onFailure(Throwable t) {
        super.onFailure(t);
    }
}
