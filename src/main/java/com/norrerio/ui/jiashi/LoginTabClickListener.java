/*
 * Click handler for the login tab that follows the finance handler but uses tab 3. Logged-out
 * users go to LoginActivity with request code 100. Logged-in users get the stored cookie loaded
 * and tab 3 shown.
 */
package com.norrerio.ui.jiashi;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.norrerio.P2PApplication;
import com.norrerio.ui.login.LoginActivity;

class LoginTabClickListener implements View.OnClickListener {

	final JiaShiLiuActivity activity;

	LoginTabClickListener(JiaShiLiuActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		if (!P2PApplication.getInstance().isLogined()) {
			// 没有登录时，点击直接跳转登录页面
			Intent intent = new Intent(activity, LoginActivity.class);
			activity.startActivityForResult(intent, 100);
		} else {
			activity.cookie = P2PApplication.getInstance().userPrefs.getString("jia_cookie", "");
			// When no cookie is stored, a switch to tab 3 is also scheduled before the tab
			// changes.
			if (TextUtils.isEmpty(activity.cookie)) {
				activity.scheduleTabSwitch(3);
			}
			activity.tabHost.setCurrentTab(3);
		}
	}
}
