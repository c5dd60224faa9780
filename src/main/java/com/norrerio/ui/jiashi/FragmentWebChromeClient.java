/*
 * WebChromeClient that keeps a JiaShiMyFragment reference and overrides no callbacks.
 */
package com.norrerio.ui.jiashi;

import android.webkit.WebChromeClient;

class FragmentWebChromeClient extends WebChromeClient {

    final JiaShiMyFragment fragment;

    FragmentWebChromeClient(JiaShiMyFragment fragment) {
        this.fragment = fragment;
    }
}
