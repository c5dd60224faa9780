/*
 * Moves from the AppStart screen to MainActivity when a message arrives. It holds the activity
 * weakly, so a pending message does not keep the finished activity in memory.
 */
package com.norrerio.ui;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;

import java.lang.ref.WeakReference;

class AppStartHandler extends Handler {

	WeakReference<AppStart> startRef;
	public AppStartHandler(AppStart activity) {
		startRef = new WeakReference<AppStart>(activity);
	}

	@Override
	public void handleMessage(Message msg) {
		AppStart appStart = startRef.get();
		// Each of the three handled codes opens MainActivity and finishes AppStart in the same
		// way. Any other code does nothing.
		switch (msg.what) {
		case 273:
			appStart.startActivity(new Intent(appStart, MainActivity.class));
			appStart.finish();
			break;

		case 274:
			appStart.startActivity(new Intent(appStart, MainActivity.class));
			appStart.finish();
			break;

		case 275:
			appStart.startActivity(new Intent(appStart, MainActivity.class));
			appStart.finish();
			break;
		}
	}

}
