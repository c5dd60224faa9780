/*
 * Listens for two broadcast actions on behalf of InvestmentActivity. The "purchase" action
 * finishes the activity, and the "get.accountinfo" action reloads account info through
 * loadAccountInfo. Any other action, including a null one, is ignored.
 */
package com.norrerio.ui.investment.deprecated;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class InvestmentActionReceiver extends BroadcastReceiver {
    final InvestmentActivity activity;

    InvestmentActionReceiver(InvestmentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        if ("com.norrerio.ui.investment.purchase".equals(action)) {
            activity.finish();
        } else if ("com.norrerio.ui.investment.get.accountinfo".equals(action)) {
            activity.loadAccountInfo();
        }
    }
}
