/*
 * Button handler for the update dialog. The right button starts the download service and sets
 * select_update to true. The left button sets it to false and, for a forced update, also shows a
 * toast. UpdateCancelListener reads the flag when the dialog is cancelled.
 */
package com.norrerio.utils;

import android.app.Activity;
import android.app.AlertDialog;

final class UpdateDialogClickListener implements DialogClickListener {
	final boolean forceFlag;
	final Activity activity;
	final String url;
	final String versionName;

	UpdateDialogClickListener(boolean forceFlag, Activity activity, String url, String versionName) {
		this.forceFlag = forceFlag;
		this.activity = activity;
		this.url = url;
		this.versionName = versionName;
	}

	@Override
	public void onLeftClick(AlertDialog dialog) { // 点击取消按钮
		if (forceFlag) {
			ToastUtils.getInstant().show(activity, "此版本不可忽略");
		}
		TokenUtils.setBoolean(activity, "select_update", false);
	}

	@Override
	public void onRightClick(AlertDialog dialog) { // 点击确定按钮
		UpdateHelper.startDownload(activity, url, versionName, forceFlag);
		TokenUtils.setBoolean(activity, "select_update", true);

	}
}
