/*
 * Runs when the update dialog is cancelled. It reads the select_update flag set by
 * UpdateDialogClickListener and resets it to false; it continues to the push message and guide
 * flow only if the user did not choose to update and showGuide is set.
 */
package com.norrerio.utils;

import android.app.Activity;
import android.content.DialogInterface;

final class UpdateCancelListener implements DialogInterface.OnCancelListener {
	final Activity activity;
	final boolean showGuide;

	UpdateCancelListener(Activity activity, boolean showGuide) {
		this.activity = activity;
		this.showGuide = showGuide;
	}

	@Override
	public void onCancel(DialogInterface dialog) {
		boolean selected = TokenUtils.getBoolean(activity, "select_update");
		TokenUtils.setBoolean(activity, "select_update", false);

		if (!selected) {
			if (showGuide) {
				UpdateHelper.showPushMessage(activity);
			}
		}
	}
}
