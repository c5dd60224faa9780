/*
 * Handles the reply to setting a trading password from SettingTradingPwdActivity. The success code
 * toasts, returns result code 275 to the caller and finishes. Any other code shows the server's
 * description in a one-button dialog.
 */
package com.norrerio.ui.setting;

import com.norrerio.common.JSONObjectFetchResult;
import com.norrerio.http.HttpCallback;
import com.norrerio.utils.DialogUtils;
import com.norrerio.utils.DMException;
import com.norrerio.utils.ToastUtils;

class TradingPwdSetCallback extends HttpCallback {

    public TradingPwdSetCallback(SettingTradingPwdActivity activity) {
        this.activity = activity;
    }

    private final SettingTradingPwdActivity activity;

    @Override
    public void onStart() {

    }

    @Override
    public void onSuccess(JSONObjectFetchResult result) {
        if ("000000".equals (result.code)) {
            ToastUtils.getInstant ().show (activity, "设置交易密码成功");
            // 275 is the result code that the calling activity receives in onActivityResult.
            activity.setResult (275);
            activity.finish ();
        } else {
            DialogUtils.showOneBtnDialog (activity, result.description);
        }
    }

    @Override
    public void onFailure(Throwable error) {
        super.onFailure (error);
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
