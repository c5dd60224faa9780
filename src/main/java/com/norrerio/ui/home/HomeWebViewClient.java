/*
 * Routes link loads in the home WebView through HomeFragment. A URL the fragment handles is not
 * loaded, any other URL loads in the same view, and true is returned either way.
 */
package com.norrerio.ui.home;

import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.norrerio.utils.Logger2;

class HomeWebViewClient extends WebViewClient {
	final HomeFragment fragment;

	HomeWebViewClient(final HomeFragment fragment) {
		super();
		this.fragment = fragment;
	}

	@Override
	public boolean shouldOverrideUrlLoading(WebView view, String url) {
		Logger2.d("shouldOverrideUrlLoading", url);
		if (!fragment.shouldHandleUrl(url)) {
			view.loadUrl(url);
		}
		return true;
	}

	@Override
	public void onPageFinished(WebView view, String url) {
		super.onPageFinished(view, url);
		// 登录或退出后重新加载的首页，不再退回之前的页面
		if (fragment.refreshRequested || fragment.logoutRequested) {
			// Both flags are cleared together, so one finished page consumes either request and a
			// later page keeps its history.
			fragment.refreshRequested = false;
			fragment.logoutRequested = false;
			view.clearHistory();
		}
	}
}
