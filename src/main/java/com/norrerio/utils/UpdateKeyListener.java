/*
 * Key listener on the update dialog. With a forced update, any key event dismisses the dialog,
 * which does not fire UpdateCancelListener, and posts AppExitRunnable to exit the app 100 ms
 * later. It never consumes the event.
 */
package com.norrerio.utils;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Handler;
import android.view.KeyEvent;

final class UpdateKeyListener implements DialogInterface.OnKeyListener {
	final boolean forceFlag;
	final AlertDialog dialog;

	UpdateKeyListener(boolean forceFlag, AlertDialog dialog) {
		this.forceFlag = forceFlag;
		this.dialog = dialog;
	}

	@Override
	public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
		if (forceFlag) {
			this.dialog.dismiss();
			new Handler().postDelayed(new AppExitRunnable(this), 100);
		}
		return false;
	}

}
