/*
 * Handles the two buttons of the dialog shown after a successful trading-password change.
 */
package com.norrerio.ui.setting;

import android.app.AlertDialog;
import android.content.Intent;

import com.norrerio.P2PApplication;
import com.norrerio.ui.MainActivity;
import com.norrerio.ui.login.LoginActivity;
import com.norrerio.utils.DialogClickListener;
import com.norrerio.utils.TokenUtils;

class TradingPwdDialogListener implements DialogClickListener {

	final ModifyTradingPwdCallback owner;

	TradingPwdDialogListener(ModifyTradingPwdCallback owner) {
		this.owner = owner;
	}

	@Override
	public void onRightClick(AlertDialog dialog) {
		// The right button only closes the screen and leaves the session intact.
		owner.activity.finish();
	}

	@Override
	public void onLeftClick(AlertDialog dialog) {
		// The left button sends the user to login, marks the current user as not locked, empties
		// the token and resets the main tab to 0. getUserInfo() must be non-null.
		Intent i = new Intent(owner.activity, LoginActivity.class);
		owner.activity.startActivity(i);
		P2PApplication.getInstance().lockedUserIds.put(P2PApplication.getInstance()
				.getUserInfo().getId(), false);
		TokenUtils.setToken(owner.activity, "");
		MainActivity.currentTab = 0;
		owner.activity.finish();
	}

}
