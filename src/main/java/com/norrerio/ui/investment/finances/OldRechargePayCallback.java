/*
 * Handles the pay response on the investment screen. On a "000000" code it records payment
 * analytics. It then opens the returned URL in a web page titled for bidding, or calls
 * onInvestSuccess when the data has no URL. Any other code shows the description in a one-button
 * dialog. The loading dialog opens at onStart and closes on every onSuccess and in onFailure.
 * onConnectFailure takes no action for any code. The dialog passed in, if not null, is cancelled
 * at the end of every onSuccess.
 */
package com.norrerio.ui.investment.finances;

import android.app.AlertDialog;
import android.content.Intent;

import com.alibaba.fastjson.JSONObject;
import com.umeng.analytics.MobclickAgent;
import com.norrerio.P2PApplication;
import com.norrerio.common.JSONObjectFetchResult;
import com.norrerio.http.HttpCallback;
import com.norrerio.ui.login.ThirdWebPageActivity;
import com.norrerio.utils.DMException;
import com.norrerio.utils.DialogUtils;
import com.norrerio.utils.Logger2;

class OldRechargePayCallback extends HttpCallback {

    final NewInvestmentActivity activity;
    final AlertDialog dialog;

    OldRechargePayCallback(NewInvestmentActivity activity, AlertDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onStart() {
        activity.showLoadingDialog();
    }

    @Override
    public void onSuccess(JSONObjectFetchResult result) {
        if ("000000".equals(result.code)) {
            activity.trackPaySuccess();
            MobclickAgent.onEvent(activity, "oldRechargePaySucc");
            Logger2.d("MobclickAgent", "oldRechargePaySucc");
            // Both branches handle the data the same way, except that the trustee branch closes
            // the loading dialog afterwards and also cancels the passed dialog right after
            // starting the page.
            if (P2PApplication.getInstance().getUserInfo().isTrustee()) {
                JSONObject rechargeResult = (JSONObject) result.data;
                // If data is null, neither a page nor onInvestSuccess follows; only the dialogs
                // are closed.
                if (rechargeResult != null) {
                    String url = rechargeResult.getString("url");
                    if (url != null) {
                        Intent intent = new Intent(activity, ThirdWebPageActivity.class);
                        intent.putExtra("url", url);
                        intent.putExtra("title", "投标");
                        activity.startActivity(intent);
                        if (dialog != null) {
                            dialog.cancel();
                        }
                    } else {
                        activity.onInvestSuccess();
                    }
                }
                activity.dimissLoadingDialog();
            } else {
                // 普通模式处理
                activity.dimissLoadingDialog();
                JSONObject rechargeResult = (JSONObject) result.data;
                // The non-trustee branch already closed the loading dialog before reading the
                // data.
                if (rechargeResult != null) {
                    String url = rechargeResult.getString("url");
                    if (url != null) {
                        Intent intent = new Intent(activity, ThirdWebPageActivity.class);
                        intent.putExtra("url", url);
                        intent.putExtra("title", "投标");
                        activity.startActivity(intent);
                    } else {
                        activity.onInvestSuccess();
                    }
                }
            }
        } else {
            // For an error code, the loading dialog closes before the message dialog is shown.
            activity.dimissLoadingDialog();
            DialogUtils.showOneBtnDialog(activity, result.description);
        }
        // Runs for both success and error codes, after any web page has been started.
        if (dialog != null) {
            dialog.cancel();
        }
    }

    @Override
    public void onFailure(Throwable t) {
        super.onFailure(t);
        // Only the loading dialog is closed on a thrown error; the passed dialog stays open.
        activity.dimissLoadingDialog();
    }

    @Override
    public void onConnectFailure(DMException exception) {
        switch (exception.getCode()) {
            default:
                break;
        }
    }
}
