/*
 * Chrome client that only keeps a reference to LendFragment; it overrides nothing, so it behaves
 * like the default WebChromeClient.
 */
package com.norrerio.ui.investment.raisefunds;

import android.webkit.WebChromeClient;

class LendChromeClient extends WebChromeClient {
    final LendFragment fragment;

    LendChromeClient(LendFragment fragment) {
        this.fragment = fragment;
    }
}
