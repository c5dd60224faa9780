/*
 * On every broadcast it receives, this calls TurnOutedFragment.loadData(true), the same reload a
 * pull-down triggers, ignoring the intent's contents.
 */
package com.norrerio.ui.mine.creditor;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class CreditorRefreshReceiver extends BroadcastReceiver {
	final TurnOutedFragment fragment;

	CreditorRefreshReceiver(TurnOutedFragment f) {
		fragment = f;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		// 执行下拉刷新操作
		fragment.loadData(true);
	}
}
