/*
 * Receives the logout broadcast and schedules a HomeLogoutTask, 1000 ms later by default or at
 * once when the "logOut" extra is false.
 */
package com.norrerio.ui.home;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;

class HomeLogoutReceiver extends BroadcastReceiver {
    final HomeFragment fragment;

    HomeLogoutReceiver(final HomeFragment fragment) {
        super();
        this.fragment = fragment;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        boolean needDelay = intent.getBooleanExtra("logOut", true);
        // new Handler() binds to the receiving thread's looper, so the task runs on the thread
        // that delivered the broadcast.
        new Handler().postDelayed(new HomeLogoutTask(this), needDelay ? 1000 : 0);
    }
}
