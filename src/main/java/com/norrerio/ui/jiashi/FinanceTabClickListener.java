/*
 * Click handler for the finance tab. A logged-out user is sent to LoginActivity with request code
 * 101. A logged-in user has the stored cookie copied into the activity and is shown tab index 2.
 */
package com.norrerio.ui.jiashi;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.norrerio.P2PApplication;
import com.norrerio.ui.login.LoginActivity;

class FinanceTabClickListener implements View.OnClickListener {

	final JiaShiLiuActivity activity;

	FinanceTabClickListener(JiaShiLiuActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View arg0) {
		if (!P2PApplication.getInstance().isLogined()) {
			// 没有登录时，点击直接跳转登录页面
			
			Intent intent = new Intent(activity, LoginActivity.class);
			activity.startActivityForResult(intent, 101);
		} else {
			activity.cookie = P2PApplication.getInstance().userPrefs
					.getString("jia_cookie", "");

			// A missing stored cookie reads as the default "", and then the activity is also asked
			// to schedule a switch for tab 2 before the tab is shown.
			if (TextUtils.isEmpty(activity.cookie)) {
				activity.scheduleTabSwitch(2);
			}
			
			activity.tabHost.setCurrentTab(2);
			
		}
	}
}
