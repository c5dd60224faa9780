/*
 * Holds its NoticeActivity and overrides nothing; NoticeActivity replaces it with a default
 * WebChromeClient right after setting it.
 */
package com.norrerio.ui.home;

import android.webkit.WebChromeClient;

class NoticeChromeClient extends WebChromeClient {
    final NoticeActivity activity;

    NoticeChromeClient(final NoticeActivity activity) {
        super();
        this.activity = activity;
    }
}
