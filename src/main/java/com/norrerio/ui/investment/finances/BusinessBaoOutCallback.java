/*
 * Handles the server reply to a request from BusinessBaoOutActivity, where actionType names the
 * request. All three callbacks first hide the activity's loading dialog. Error replies, transport
 * failures and a successful actionType 1 also dismiss the activity's dialog field. A "000000"
 * reply for actionType 1 toasts the server description, finishes the activity and sends two
 * broadcasts. onFailure also opens the activity's retry dialog with the same actionType.
 */
package com.norrerio.ui.investment.finances;

import android.content.Intent;
import android.text.TextUtils;

import com.norrerio.common.JSONObjectFetchResult;
import com.norrerio.http.HttpCallback;
import com.norrerio.utils.BroadcastActions;
import com.norrerio.utils.DMException;
import com.norrerio.utils.ToastUtils;

class BusinessBaoOutCallback extends HttpCallback {
    final BusinessBaoOutActivity activity;
    final int actionType;

    BusinessBaoOutCallback(BusinessBaoOutActivity businessBaoOutActivity, int actionType) {
        this.activity = businessBaoOutActivity;
        this.actionType = actionType;
    }

    @Override
    public void onSuccess(JSONObjectFetchResult paramJSONObjectFetchResult) {
        super.onSuccess(paramJSONObjectFetchResult);
        this.activity.dimissLoadingDialog();
        if ((paramJSONObjectFetchResult != null) && (TextUtils.equals("000000",
                paramJSONObjectFetchResult.code))) {
            // Only actionType 1 has a branch, so a "000000" reply for any other type leaves the
            // dialog open and does nothing beyond hiding the loading dialog.
            switch (actionType) {
                case 1: {
                    this.activity.dialog.dismiss();
                    ToastUtils.getInstant().show(activity, paramJSONObjectFetchResult.description);
                    activity.finish();
                    // The turn-out success broadcast goes out before the account refresh
                    // broadcast, and both are sent after finish() has been requested.
                    Intent localIntent2 = new Intent(BroadcastActions.ACTION_TURN_OUT_SUCCESS);
                    activity.sendBroadcast(localIntent2);
                    Intent localIntent3 = new Intent(BroadcastActions.ACTION_ACCOUNT_REFRESH);
                    activity.sendBroadcast(localIntent3);
                    break;
                }
            }
        } else if ((paramJSONObjectFetchResult != null) && TextUtils.equals(paramJSONObjectFetchResult.code, "000012")) {
            // the dialog stays open for this code
            ToastUtils.getInstant().show(activity, paramJSONObjectFetchResult.description);
        } else {
            this.activity.dialog.dismiss();
            // A null result also reaches this branch: the dialog is still dismissed, but no toast
            // is shown because there is no description to read.
            if (paramJSONObjectFetchResult != null) {
                ToastUtils.getInstant().show(activity, paramJSONObjectFetchResult.description);
            }
        }
    }

    @Override
    public void onFailure(Throwable paramThrowable) {
        super.onFailure(paramThrowable);
        this.activity.dimissLoadingDialog();
        this.activity.dialog.dismiss();
        this.activity.showRetryDialog(actionType);
    }

    @Override
    public void onConnectFailure(DMException paramDMException) {
        // Unlike onFailure, a connection failure neither calls super nor offers a retry; it only
        // closes both dialogs.
        this.activity.dimissLoadingDialog();
        this.activity.dialog.dismiss();
    }
}
