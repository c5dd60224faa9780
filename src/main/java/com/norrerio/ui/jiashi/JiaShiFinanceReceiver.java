/*
 * Broadcast receiver for JiaShiFinanceFragment that hands the intent to FinanceUrlRunnable through
 * a Handler with zero delay. The fragment's fields therefore change in a later turn of the
 * receiving thread's looper, not inside onReceive.
 */
package com.norrerio.ui.jiashi;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;

class JiaShiFinanceReceiver extends BroadcastReceiver {
	final JiaShiFinanceFragment fragment;

	JiaShiFinanceReceiver(JiaShiFinanceFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		Handler handler = new Handler();
		handler.postDelayed(new FinanceUrlRunnable(this, intent), 0L);
	}
};
