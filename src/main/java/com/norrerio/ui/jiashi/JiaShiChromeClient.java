/*
 * Chrome client for JiaShiWebViewActivity. It shows each page title in the activity's title view
 * when autoTitle is set, and records every title in historyTitles either way. When the app-cache
 * limit is reached, it raises the quota to twice the space needed.
 */
package com.norrerio.ui.jiashi;

import android.webkit.WebChromeClient;
import android.webkit.WebStorage;
import android.webkit.WebView;

import com.norrerio.utils.Logger2;

class JiaShiChromeClient extends WebChromeClient {
	final JiaShiWebViewActivity activity;

	JiaShiChromeClient(JiaShiWebViewActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onReceivedTitle(WebView view, String title) {
		super.onReceivedTitle(view, title);
		if (activity.autoTitle) {
			activity.titleView.setText(title);
			Logger2.d(title);
		}
		activity.historyTitles.add(title);
	}

	@Override
	public void onReachedMaxAppCacheSize(long spaceNeeded, long totalUsedQuota, WebStorage.QuotaUpdater quotaUpdater) {
		super.onReachedMaxAppCacheSize(spaceNeeded, totalUsedQuota, quotaUpdater);
		quotaUpdater.updateQuota(2*spaceNeeded);
	}
}
