/*
 * WebChromeClient that keeps a FinanceFragment reference but overrides no callbacks, so it acts as
 * the default client.
 */
package com.norrerio.ui.investment.finances;

import android.webkit.WebChromeClient;

class FinanceWebChromeClient extends WebChromeClient {
    final FinanceFragment fragment;


    FinanceWebChromeClient(FinanceFragment fragment) {
        this.fragment = fragment;
    }
}
