/*
 * Click handler for the "mine" tab. It requires login before switching.
 */
package com.norrerio.ui;

import android.content.Intent;
import android.view.View;

import com.norrerio.P2PApplication;
import com.norrerio.ui.login.LoginActivity;

class MineTabClickListener implements View.OnClickListener {

	final MainActivity activity;
	MineTabClickListener(MainActivity activity){
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		// A logged-out user is sent to LoginActivity with request code 100, the same code the tab
		// listener uses, and the tab does not change. A logged-in user goes to tab index 3.
		if (!P2PApplication.getInstance().isLogined()) {
			Intent intent = new Intent(activity, LoginActivity.class);
			activity.startActivityForResult(intent, 100);
		} else {
        	MainActivity.tabHost.setCurrentTab(3);
		}
	}

}
