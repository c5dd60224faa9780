/*
 * Chrome callbacks for the recommend screen's WebView: titles get the default handling, and when
 * the app cache reaches its limit the quota is raised.
 */
package com.norrerio.ui.mine;

import android.webkit.WebChromeClient;
import android.webkit.WebStorage;
import android.webkit.WebView;

class RecommendWebChromeClient extends WebChromeClient {

    final RecommendActivity activity;

    RecommendWebChromeClient(RecommendActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceivedTitle(WebView view, String title) {
        super.onReceivedTitle(view, title);
    }

    @Override
    public void onReachedMaxAppCacheSize(long spaceNeeded, long totalUsedQuota, WebStorage.QuotaUpdater quotaUpdater) {
        super.onReachedMaxAppCacheSize(spaceNeeded, totalUsedQuota, quotaUpdater);
        // The new quota is twice the space needed; e.g. 5 MB needed requests 10 MB.
        quotaUpdater.updateQuota(spaceNeeded * 2);
    }
}
