/*
 * Routes the notice page's navigation through NoticeActivity.interceptUrl and logs each finished
 * page.
 */
package com.norrerio.ui.home;

import android.graphics.Bitmap;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.norrerio.utils.Logger2;

class NoticeWebViewClient extends WebViewClient {
    final NoticeActivity activity;

    NoticeWebViewClient(final NoticeActivity activity) {
        super();
        this.activity = activity;
    }

    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        // interceptUrl always returns true, so loadUrl here never runs; returning true keeps the
        // WebView from following the link, so the current page stays shown.
        if (!this.activity.interceptUrl(url)) {
            view.loadUrl(url);
        }
        return true;
    }

    public void onPageFinished(WebView view, String url) {
        Logger2.e("onPageFinished...", url);
        // The result is ignored; the call only hands the finished URL to the activity.
        this.activity.interceptUrl(url);
        super.onPageFinished(view, url);
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        super.onPageStarted(view, url, favicon);
    }
}
