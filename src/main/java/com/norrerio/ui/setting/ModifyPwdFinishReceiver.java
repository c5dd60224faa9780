/*
 * Receiver that finishes the modify-login-password screen when the "com.norrerio.ui.setting.login"
 * action arrives, the same action LogoutReceiver handles. Other actions are ignored.
 */
package com.norrerio.ui.setting;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class ModifyPwdFinishReceiver extends BroadcastReceiver {

	final ModifyLoginPwdActivity activity;

	ModifyPwdFinishReceiver(ModifyLoginPwdActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		if ("com.norrerio.ui.setting.login".equals(intent.getAction())) {
			activity.finish();
		}
	}

}
