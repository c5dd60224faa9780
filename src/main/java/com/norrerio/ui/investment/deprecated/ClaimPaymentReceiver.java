/*
 * Broadcast receiver bound to ClaimPaymentActivity that reacts to two action strings. The creditor
 * action finishes the activity, and the account-info action makes it request fresh account info.
 * Any other action is ignored.
 */
package com.norrerio.ui.investment.deprecated;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class ClaimPaymentReceiver extends BroadcastReceiver {

    final ClaimPaymentActivity activity;

    ClaimPaymentReceiver(ClaimPaymentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        if ("com.norrerio.ui.investment.creditor".equals(action)) {
            activity.finish();
        } else if ("com.norrerio.ui.investment.get.accountinfo".equals(action)) {
            activity.requestAccountInfo();
        }
    }

}
