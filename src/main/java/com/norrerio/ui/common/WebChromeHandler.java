/*
 * Copies the page title into WebViewActivity's title view, but only while autoTitle is set;
 * otherwise the title given by the caller stays.
 */
package com.norrerio.ui.common;

import android.webkit.WebChromeClient;
import android.webkit.WebView;

class WebChromeHandler extends WebChromeClient {

	final WebViewActivity activity;

	WebChromeHandler(WebViewActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onReceivedTitle(WebView view, String title) {
		super.onReceivedTitle(view, title);
		// 未传标题时显示网页自己的标题
		if (activity.autoTitle) {
			activity.titleText.setText(title);
		}
	}
}
