/*
 * Click handler that switches the main activity's shared static TabHost to its first tab, index 0.
 */
package com.norrerio.ui;

import android.view.View;

class HomeTabClickListener implements View.OnClickListener {

	final MainActivity activity;
	HomeTabClickListener(MainActivity activity){
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		MainActivity.tabHost.setCurrentTab(0);
	}

}
