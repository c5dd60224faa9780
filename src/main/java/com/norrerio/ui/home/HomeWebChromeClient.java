/*
 * Keeps a reference to its HomeFragment and overrides nothing, so it behaves as a plain
 * WebChromeClient.
 */
package com.norrerio.ui.home;

import android.webkit.WebChromeClient;

class HomeWebChromeClient extends WebChromeClient {
    final HomeFragment fragment;

    HomeWebChromeClient(final HomeFragment fragment) {
        super();
        this.fragment = fragment;
    }
}
