/*
 * Calls refreshData on WithdrawActivity when a broadcast arrives, reloading balance, bank cards
 * and bids.
 */
package com.norrerio.ui.mine.withdraw;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.norrerio.utils.Logger2;

class WithdrawReceiver extends BroadcastReceiver {
	final WithdrawActivity activity;

	WithdrawReceiver(WithdrawActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		Logger2.d("刷新充值页面...");
		activity.refreshData();
	}
}
