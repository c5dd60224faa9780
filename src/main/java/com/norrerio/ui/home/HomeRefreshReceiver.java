/*
 * Receives BroadcastActions.REFRESH_HOME and schedules a HomeRefreshTask on a new Handler. The
 * task runs 1000 ms later unless the "needDelay" extra is false; a missing extra counts as true.
 */
package com.norrerio.ui.home;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;

class HomeRefreshReceiver extends BroadcastReceiver {
    final HomeFragment fragment;

    HomeRefreshReceiver(final HomeFragment fragment) {
        super();
        this.fragment = fragment;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        boolean needDelay = intent.getBooleanExtra("needDelay", true);
        new Handler().postDelayed(new HomeRefreshTask(this), needDelay ? 1000 : 0);
    }
}
