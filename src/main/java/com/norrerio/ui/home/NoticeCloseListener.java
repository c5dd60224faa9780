/*
 * Closes NoticeActivity by detaching the WebView client, destroying the WebView and nulling the
 * activity's field before finishing, so no code may use webView after this click.
 */
package com.norrerio.ui.home;

import android.view.View;

/**
 * 网页返回监听
 */
class NoticeCloseListener implements View.OnClickListener {
    final NoticeActivity activity;

    NoticeCloseListener(final NoticeActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        this.activity.webView.setWebViewClient(null);
        this.activity.webView.removeAllViews();
        this.activity.webView.destroy();
        this.activity.webView = null;
        this.activity.finish();
    }
}
