/*
 * Broadcast receiver that finishes its NewInvestDetailActivity on any broadcast it gets, without
 * reading the intent. Which actions reach it depends on how it is registered.
 */
package com.norrerio.ui.investment.finances;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class NewInvestDetailFinishReceiver extends BroadcastReceiver {
    
    final NewInvestDetailActivity activity;

    NewInvestDetailFinishReceiver(NewInvestDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {

        activity.finish();
    }
    
}
