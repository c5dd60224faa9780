/*
 * WebChromeClient that keeps a reference to JiaShiLendFragment and adds no behaviour of its own.
 */
package com.norrerio.ui.jiashi;

import android.webkit.WebChromeClient;

class JiaShiLendChromeClient extends WebChromeClient {
	final JiaShiLendFragment fragment;

	JiaShiLendChromeClient(JiaShiLendFragment fragment) {
		this.fragment = fragment;
	}
}
