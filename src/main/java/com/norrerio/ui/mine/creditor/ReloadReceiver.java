/*
 * Broadcast receiver that reloads its CreditorSoldFragment on any received intent, making the same
 * loadData(true) call as a pull-down refresh.
 */
package com.norrerio.ui.mine.creditor;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class ReloadReceiver extends BroadcastReceiver {
	final CreditorSoldFragment fragment;
	ReloadReceiver(CreditorSoldFragment fragment) {
		this.fragment = fragment;
	}
	
	@Override
	public void onReceive(Context context, Intent intent) {
		fragment.loadData(true);
	}
}
