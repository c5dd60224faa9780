/*
 * Web chrome client that grants more app cache when a page runs out of it. The quota is raised to
 * twice the requested size, so a request for 5,000,000 bytes becomes a 10,000,000-byte quota.
 */
package com.norrerio.ui.investment.finances;

import android.webkit.WebChromeClient;
import android.webkit.WebStorage;

class InvestDetailChromeClient extends WebChromeClient {
    final NewInvestDetailActivity activity;

    InvestDetailChromeClient(NewInvestDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReachedMaxAppCacheSize(long requiredStorage, long quota, WebStorage.QuotaUpdater quotaUpdater) {
        super.onReachedMaxAppCacheSize(requiredStorage, quota, quotaUpdater);
        quotaUpdater.updateQuota(requiredStorage * 2);
    }
}
