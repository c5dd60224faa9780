/*
 * Handles the reply to submitting business certification. With the success code it reports the
 * submit event, toasts a confirmation and broadcasts ACTION_BUSINESS_CERTIFIED to any registered
 * receivers; any other code toasts the server description. Failure and connect failure open the
 * retry dialog with action 2.
 */
package com.norrerio.ui.mine;

import android.content.Intent;

import com.norrerio.P2PApplication;
import com.norrerio.common.JSONObjectFetchResult;
import com.norrerio.http.HttpCallback;
import com.norrerio.utils.BroadcastActions;
import com.norrerio.utils.DMException;
import com.norrerio.utils.ToastUtils;

class BusinessCertifySubmitCallback extends HttpCallback {

    final BusinessCertificationActivity activity;

    BusinessCertifySubmitCallback(BusinessCertificationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(JSONObjectFetchResult result) {
        String code = result.code;
        // 请求成功
        if (code != null && "000000".equals(code)) {
            activity.reportSubmitEvent();
            ToastUtils.getInstant().show(P2PApplication.getInstance(), "标识成功");
            activity.sendBroadcast(new Intent(BroadcastActions.ACTION_BUSINESS_CERTIFIED));
        }
        // 请求失败
        else {
            // None of the paths in this callback shows or hides the loading dialog.
            ToastUtils.getInstant().show(P2PApplication.getInstance(), result.description);
        }
    }

    @Override
    public void onFailure(Throwable error) {
        activity.showNetworkRetryDialog(2);
    }

    @Override
    public void onConnectFailure(DMException exception) {
        activity.showNetworkRetryDialog(2);
    }

}
