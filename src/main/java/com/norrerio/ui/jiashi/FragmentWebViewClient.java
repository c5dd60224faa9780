/*
 * Lets JiaShiMyFragment.handleBackUrl intercept each link, and loads any link it does not handle
 * in the same view.
 */
package com.norrerio.ui.jiashi;

import android.webkit.WebView;
import android.webkit.WebViewClient;

class FragmentWebViewClient extends WebViewClient {

	final JiaShiMyFragment fragment;

	FragmentWebViewClient(JiaShiMyFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public boolean shouldOverrideUrlLoading(WebView view, String url) {
		if (!fragment.handleBackUrl(url)) {
			view.loadUrl(url);
		}
		return true;
	}
}
