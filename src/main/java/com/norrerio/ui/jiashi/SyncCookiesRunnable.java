/*
 * When JiaShiSyncReceiver posts it, runs the activity's two cookie-sync methods,
 * SynJiaShiFinanceCookies then SynweCookies.
 */
package com.norrerio.ui.jiashi;

class SyncCookiesRunnable implements Runnable {
	final JiaShiSyncReceiver receiver;

	SyncCookiesRunnable(JiaShiSyncReceiver receiver) {
		this.receiver = receiver;
	}

	@Override
	public void run() {
		receiver.activity.SynJiaShiFinanceCookies();
		receiver.activity.SynweCookies();
	}
}
