/*
 * Receiver that hands each broadcast to a MyUrlUpdateTask posted with zero delay. The fragment's
 * fields are therefore updated by the Handler's looper after onReceive returns.
 */
package com.norrerio.ui.jiashi;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;

class MyUrlReceiver extends BroadcastReceiver {

    final JiaShiMyFragment fragment;

    MyUrlReceiver(JiaShiMyFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        new Handler().postDelayed(new MyUrlUpdateTask(this, intent), 0);
    }
}
