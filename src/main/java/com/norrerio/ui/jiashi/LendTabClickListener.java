/*
 * Click handler that shows tab index 1 without any login or cookie check, unlike the finance and
 * login tab handlers.
 */
package com.norrerio.ui.jiashi;

import android.view.View;

class LendTabClickListener implements View.OnClickListener {

	final JiaShiLiuActivity activity;

	LendTabClickListener(JiaShiLiuActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.tabHost.setCurrentTab(1);
	}
}
