/*
 * Broadcast receiver that, for any intent it gets, posts a SyncCookiesRunnable to a new Handler
 * with zero delay. The activity's cookie sync then runs in a later turn of the current looper.
 */
package com.norrerio.ui.jiashi;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;

class JiaShiSyncReceiver extends BroadcastReceiver {
	final JiaShiWebViewActivity activity;

	JiaShiSyncReceiver(JiaShiWebViewActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		Handler handler = new Handler();
		handler.postDelayed(new SyncCookiesRunnable(this), 0L);
	}
}
