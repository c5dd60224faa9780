/*
 * Receiver that, on any broadcast, posts a FinanceRefreshTask that reloads FinanceFragment's web
 * view.
 */
package com.norrerio.ui.investment.finances;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;

class FinanceRefreshReceiver extends BroadcastReceiver {
    
    final FinanceFragment fragment;
    
    FinanceRefreshReceiver(FinanceFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // Even with zero delay, the reload waits for a later turn of the handler's looper, after
        // onReceive has returned.
        new Handler().postDelayed(new FinanceRefreshTask(FinanceRefreshReceiver.this), 0);
    }

}
