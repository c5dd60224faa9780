package com.norrerio.ui.jiashi;

import android.webkit.WebView;
import android.webkit.WebViewClient;

class JiaShiFinanceWebViewClient extends WebViewClient {
	final JiaShiFinanceFragment fragment;

	JiaShiFinanceWebViewClient(JiaShiFinanceFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public boolean shouldOverrideUrlLoading(WebView view, String url) {
		if (!fragment.handleUrl(url)) {
			view.loadUrl(url);
		}
		return true;
	}
}
