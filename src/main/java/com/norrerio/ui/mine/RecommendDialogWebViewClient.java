/*
 * Keeps link navigation inside the same WebView: it loads the URL itself and returns true, so the
 * system does not pass the link to another app.
 */
package com.norrerio.ui.mine;

import android.webkit.WebView;
import android.webkit.WebViewClient;

class RecommendDialogWebViewClient extends WebViewClient {

    final RecommendDialogActivity activity;

    RecommendDialogWebViewClient(RecommendDialogActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        view.loadUrl(url);
        return true;
    }
}
