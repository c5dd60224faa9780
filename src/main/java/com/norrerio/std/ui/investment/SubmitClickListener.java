/*
 * Passes a tap on the submit view straight to ZhuolicaiOrder.submit() and adds no checks of its
 * own.
 */
package com.norrerio.std.ui.investment;

import android.view.View;

class SubmitClickListener implements View.OnClickListener {

	final ZhuolicaiOrder activity;

	SubmitClickListener(ZhuolicaiOrder activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.submit();
	}
}
