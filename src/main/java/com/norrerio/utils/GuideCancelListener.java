/*
 * When the push message dialog is cancelled, this goes on to AppUtils.showGuideOne, so any push
 * message shows before the new-user guide.
 */
package com.norrerio.utils;

import android.app.Activity;
import android.content.DialogInterface;

final class GuideCancelListener implements DialogInterface.OnCancelListener {
	final Activity activity;

	GuideCancelListener(Activity activity) {
		this.activity = activity;
	}

	@Override
	public void onCancel(DialogInterface dialog) {
		AppUtils.showGuideOne(activity);
	}

}
