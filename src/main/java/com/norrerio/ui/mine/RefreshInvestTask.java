/*
 * Runnable scheduled by RefreshBroadcastReceiver that sets the fragment's tipShowing flag and then
 * reloads its home data.
 */
package com.norrerio.ui.mine;

import com.norrerio.utils.Logger2;

class RefreshInvestTask implements Runnable {
	final RefreshBroadcastReceiver receiver;

	RefreshInvestTask(RefreshBroadcastReceiver receiver) { this.receiver = receiver; }

	@Override
	public void run() {
		// The flag is set before loadHomeData, so it is already true when loading starts.
		receiver.fragment.tipShowing = true;
		Logger2.e("收到了intent，刷新金融助理");
		receiver.fragment.loadHomeData();
	}
}
