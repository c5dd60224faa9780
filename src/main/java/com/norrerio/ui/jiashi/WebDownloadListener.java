/*
 * Hands each download started in the WebView to an ACTION_VIEW intent for its URL, so another app
 * fetches it.
 */
package com.norrerio.ui.jiashi;

import android.content.Intent;
import android.net.Uri;
import android.webkit.DownloadListener;

/**
 * 网页中的下载交给系统浏览器
 */
class WebDownloadListener implements DownloadListener {
	final JiaShiWebViewActivity activity;

	WebDownloadListener(JiaShiWebViewActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
		// Only the URL is passed on; the user agent, MIME type and length are dropped.
		Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
		activity.startActivity(intent);
	}
}
