/*
 * Sends clicked links to LendFragment.handleUrl and loads any it does not handle in place. It also
 * shows the fragment's loadingView from page start until page finish.
 */
package com.norrerio.ui.investment.raisefunds;

import android.graphics.Bitmap;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

class LendWebViewClient extends WebViewClient {
	final LendFragment fragment;

	LendWebViewClient(LendFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public boolean shouldOverrideUrlLoading(WebView view, String url) {
		if (!fragment.handleUrl(url)) {
			view.loadUrl(url);
		}
		// Returning true stops the WebView from also loading the URL on its own.
		return true;
	}

	@Override
	public void onPageStarted(WebView view, String url, Bitmap favicon) {
		super.onPageStarted(view, url, favicon);
		fragment.loadingView.setVisibility(View.VISIBLE);
	}

	@Override
	public void onPageFinished(WebView view, String url) {
		super.onPageFinished(view, url);
		fragment.loadingView.setVisibility(View.GONE);
	}
}
