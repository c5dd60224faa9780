/*
 * Keeps navigation inside this WebView by loading each clicked URL itself and returning true,
 * which skips the default handling.
 */
package com.norrerio.ui.mine.news;

import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * 资讯详情中的链接在本页面内打开
 */
class NewsDetailWebViewClient extends WebViewClient {

	final NewsDetailActivity activity;

	NewsDetailWebViewClient(NewsDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean shouldOverrideUrlLoading(WebView view, String url) {
		view.loadUrl(url);
		return true;
	}
}
