/*
 * Asks for confirmation instead of dialing: it opens the activity's tip dialog, with the service
 * number appended to the prompt.
 */
package com.norrerio.std.ui.investment;

import android.view.View;

/**
 * 点击客服电话：确认后拨打
 */
class PhoneClickListener implements View.OnClickListener {

	final ZhuolicaiOrder activity;

	PhoneClickListener(ZhuolicaiOrder activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.showTipDialog("拨打客服电话：" + activity.phoneNum);
	}
}
