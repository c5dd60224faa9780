/*
 * Handles the response to the creditor-purchase request. A success code broadcasts the whole
 * result for receivers. Any other code, a thrown error or a connection failure hands off to the
 * owner's delayed retry, which only posts while canSubmit is set.
 */
package com.norrerio.ui.investment.finances;

import android.content.Intent;

import com.norrerio.common.JSONObjectFetchResult;
import com.norrerio.http.HttpCallback;
import com.norrerio.utils.DMException;

class CreditorBuyCallback extends HttpCallback {

    final PayResultHandler owner;

    CreditorBuyCallback(PayResultHandler owner) {
        this.owner = owner;
    }

    @Override
    public void onSuccess(JSONObjectFetchResult result) {
        super.onSuccess(result);
        // The loading dialog is closed only here, on a server reply; the failure paths leave it as
        // it is.
        owner.activity.dimissLoadingDialog();
        // Only the exact code "000000" counts as success, so a null code also goes to retry.
        if ("000000".equals(result.code)) {
            Intent intent = new Intent("creditorchangedbroadcast");
            intent.putExtra("JSONObjectFetchResult", result);
            owner.currentActivity.sendBroadcast(intent);
        } else {
            owner.scheduleCreditorRetry();
        }
    }

    @Override
    public void onStart() {

    }

    @Override
    public void onFailure(Throwable t) {
        owner.scheduleCreditorRetry();
    }

    @Override
    public void onConnectFailure(DMException exception) {
        owner.scheduleCreditorRetry();
    }
}
