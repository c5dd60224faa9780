/*
 * Copies the "finance_url" extra of a received broadcast into the fragment's cachedUrl and clears
 * needsReload; JiaShiFinanceReceiver posts it to a Handler.
 */
package com.norrerio.ui.jiashi;

import android.content.Intent;

class FinanceUrlRunnable implements Runnable {
	final JiaShiFinanceReceiver receiver;
	final Intent intent;

	FinanceUrlRunnable(JiaShiFinanceReceiver receiver,
			Intent intent) {
		this.receiver = receiver;
		this.intent = intent;
	}

	@Override
	public void run() {
		receiver.fragment.cachedUrl = intent.getStringExtra("finance_url");
		receiver.fragment.needsReload = false;
	}
}
