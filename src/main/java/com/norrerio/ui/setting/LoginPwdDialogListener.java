/*
 * Handles the two buttons of the dialog shown after a successful login-password change. Both
 * buttons empty the stored token, reset MainActivity.currentTab to 0, open LoginActivity and
 * finish the modify screen.
 */
package com.norrerio.ui.setting;

import android.app.AlertDialog;
import android.content.Intent;

import com.norrerio.P2PApplication;
import com.norrerio.ui.MainActivity;
import com.norrerio.ui.login.LoginActivity;
import com.norrerio.utils.DialogClickListener;
import com.norrerio.utils.TokenUtils;

class LoginPwdDialogListener implements DialogClickListener {

	final ModifyLoginPwdCallback callback;

	LoginPwdDialogListener(ModifyLoginPwdCallback callback) {
		this.callback = callback;
	}

	@Override
	public void onRightClick(AlertDialog dialog) {
		// The right button logs out first and flags the login screen with Modifi_loginPwd=true.
		callback.activity.logout();
		Intent i = new Intent(callback.activity, LoginActivity.class);
		i.putExtra("Modifi_loginPwd", true);
		callback.activity.startActivity(i);
		TokenUtils.setToken(callback.activity, "");
		MainActivity.currentTab = 0;
		callback.activity.finish();;
	}

	@Override
	public void onLeftClick(AlertDialog dialog) {
		Intent i = new Intent(callback.activity, LoginActivity.class);
		callback.activity.startActivity(i);
		// The left button instead records the current user as not locked in lockedUserIds. This
		// needs getUserInfo() to be non-null.
		P2PApplication.getInstance().lockedUserIds.put(P2PApplication.getInstance().getUserInfo().getId(), false);
		TokenUtils.setToken(callback.activity, "");
		MainActivity.currentTab = 0;
		callback.activity.finish();
	}

}
