/*
 * Receives the system config reply requested by initSysConfig. When the result is non-null and its
 * code equals "000000", the data object is parsed with ResponseParser and stored in the
 * application's sysConfig field. Any other outcome leaves that field as it was.
 */
package com.norrerio;

import com.alibaba.fastjson.JSONObject;
import com.norrerio.http.HttpCallback;
import com.norrerio.common.JSONObjectFetchResult;
import com.norrerio.utils.DMException;
import com.norrerio.utils.ResponseParser;

class SysConfigCallback extends HttpCallback {
    final P2PApplication application;

    SysConfigCallback(P2PApplication application) {
        this.application = application;
    }

    @Override
    public void onSuccess(JSONObjectFetchResult result) {
            if (result != null && "000000".equals(result.code)) {
                JSONObject data = ((JSONObject) result.data);
                application.sysConfig =  ResponseParser.getInstance().parseSysConfig(data);
            }
    }

    @Override
    public void onFailure(Throwable throwable) {
        // Failure handling is left entirely to HttpCallback.
        super.onFailure(throwable);
    }

    @Override
    public void onConnectFailure(DMException dmException) {
        switch (dmException.getCode()) {
            default:
                break;
        }
    }
}
