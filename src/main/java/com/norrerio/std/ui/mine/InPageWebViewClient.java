/*
 * Keeps link navigation inside the same WebView by loading each URL itself and returning true.
 * When a load error is reported, the page is replaced with a fixed busy notice.
 */
package com.norrerio.std.ui.mine;

import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * 安全保障、银行限额、新手指引、分享有奖、新手帮助等网页：页面中的链接在本页面内打开，加载失败时显示提示
 */
class InPageWebViewClient extends WebViewClient {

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
