/*
 * Broadcast receiver that finishes its FinanceDetailActivity on any broadcast it gets, without
 * reading the intent. Which actions reach it depends on how it is registered.
 */
package com.norrerio.ui.investment.finances;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class FinanceDetailFinishReceiver extends BroadcastReceiver {
    
    final FinanceDetailActivity activity;

    FinanceDetailFinishReceiver(FinanceDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {

        activity.finish();
    }
    
}
