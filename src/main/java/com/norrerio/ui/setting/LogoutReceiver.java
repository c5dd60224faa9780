/*
 * Broadcast receiver that, on the action "com.norrerio.ui.setting.login", opens LoginActivity,
 * empties the saved token and resets MainActivity's tab to the first one. Other actions are
 * ignored, and the activity itself is not finished here.
 */
package com.norrerio.ui.setting;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.norrerio.ui.MainActivity;
import com.norrerio.ui.login.LoginActivity;
import com.norrerio.utils.TokenUtils;

class LogoutReceiver extends BroadcastReceiver {

	final PwdManagerActivity activity;

	LogoutReceiver(PwdManagerActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		if ("com.norrerio.ui.setting.login".equals(intent.getAction())) {
			Intent i = new Intent(activity, LoginActivity.class);
			activity.startActivity(i);
			TokenUtils.setToken(activity, "");
			MainActivity.currentTab = 0;
		}
	}
}
