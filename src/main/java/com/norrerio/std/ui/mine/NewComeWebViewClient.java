package com.norrerio.std.ui.mine;

import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * 新手帮助页面：页面中的链接在本页面内打开，加载失败时显示提示
 */
class NewComeWebViewClient extends WebViewClient {

	final NewComeActivity activity;

	NewComeWebViewClient(NewComeActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean shouldOverrideUrlLoading(WebView view, String url) {
		view.loadUrl(url);
		return true;
	}

	@Override
	public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
		view.loadDataWithBaseURL(null, "服务器较为繁忙，请稍后再试！", "text/html", "utf-8", null);
	}
}
