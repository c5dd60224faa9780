/*
 * Login callback for JiaShiWebViewActivity. After the base login step, it opens LoginActivity for
 * a result, so the outcome returns to that activity tagged with request code 259.
 */
package com.norrerio.ui.jiashi;

import android.app.Activity;
import android.content.Intent;

import com.norrerio.ui.common.LoginCallbackBase;
import com.norrerio.ui.login.LoginActivity;

class JiaShiLoginCallback extends LoginCallbackBase {
	final JiaShiWebViewActivity activity;

	JiaShiLoginCallback(JiaShiWebViewActivity activity, Activity baseActivity) {
		super(baseActivity);
		this.activity = activity;
	}

	@Override
	public void login() {
		super.login();
		Intent intent = new Intent(activity, LoginActivity.class);
		activity.startActivityForResult(intent, 259);
	}
}
