/*
 * Keeps the main activity's static TabHost state in step with tab switches and guards the
 * "tabSpec3" tab behind login. Every switch first broadcasts the new tab index.
 * activity.pendingText holds the tag of the last tab that was allowed, and MainActivity.currentTab
 * holds its index.
 */
package com.norrerio.ui;

import android.content.Intent;
import android.widget.TabHost;

import com.norrerio.P2PApplication;
import com.norrerio.ui.login.LoginActivity;

class MainTabChangeListener implements TabHost.OnTabChangeListener {
	final MainActivity activity;

	MainTabChangeListener(MainActivity activity){
		this.activity = activity;
	}

	@Override
	public void onTabChanged(String tabId) {
		// The broadcast goes out before the login check, so listeners are told about the switch
		// even when it is then reverted.
		activity.sendBroadcast(new Intent("main_page_tab_changed").putExtra("main_page_index", MainActivity.tabHost.getCurrentTab()));
		if (tabId.equals("tabSpec3")) {
			// A logged-out user is sent back to the last allowed tab and LoginActivity is started
			// with request code 100. Setting the tab by tag calls this listener again for that
			// tag, which then updates currentTab.
			if (!P2PApplication.getInstance().isLogined()) {
				MainActivity.currentTab = 0;
				MainActivity.tabHost.setCurrentTabByTag(activity.pendingText);
				Intent intent = new Intent(activity, LoginActivity.class);
				activity.startActivityForResult(intent, 100);
			} else {
				MainActivity.currentTab = MainActivity.tabHost.getCurrentTab();
				activity.pendingText = tabId;
			}
		} else {
			activity.pendingText = tabId;
			MainActivity.currentTab = MainActivity.tabHost.getCurrentTab();
			// Only index 2 sends the extra "m.zhuojinfu.finance" broadcast in the default
			// category.
			switch (MainActivity.currentTab) {
			case 2:
				Intent intent = new Intent();
				intent.setAction("m.zhuojinfu.finance");
				intent.addCategory(Intent.CATEGORY_DEFAULT);
				activity.sendBroadcast(intent);
				break;

			default:
				break;
			}
		}
	}

}
