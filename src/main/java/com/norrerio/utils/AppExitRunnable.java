/*
 * Runnable that, when run, asks the shared AppManager to exit the whole application;
 * UpdateKeyListener posts it 100 ms after dismissing a forced update dialog.
 */
package com.norrerio.utils;

import com.norrerio.P2PApplication;
import com.norrerio.common.AppManager;

class AppExitRunnable implements Runnable {
	final UpdateKeyListener keyListener;

	AppExitRunnable(UpdateKeyListener updateKeyListener) {
		this.keyListener = updateKeyListener;
	}

	@Override
	public void run() {
		AppManager.getAppManager().AppExit(P2PApplication.getInstance());
	}

}
