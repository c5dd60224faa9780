/*
 * Sends each clicked link to FinanceFragment.handleUrl and loads it in the same WebView only when
 * the fragment does not handle it.
 */
package com.norrerio.ui.investment.finances;

import android.webkit.WebView;
import android.webkit.WebViewClient;

class FinanceWebViewClient extends WebViewClient {
	final FinanceFragment fragment;

	FinanceWebViewClient(FinanceFragment fragment) {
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
