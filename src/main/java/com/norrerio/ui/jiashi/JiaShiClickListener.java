/*
 * Click listener that closes the page by delegating to JiaShiWebViewActivity.exitPage().
 */
package com.norrerio.ui.jiashi;

import android.view.View;

class JiaShiClickListener implements View.OnClickListener {
	final JiaShiWebViewActivity activity;

	JiaShiClickListener(JiaShiWebViewActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View arg0) {
		activity.exitPage();
	}
}
