/*
 * WebChromeClient that holds its JiaShiFinanceFragment but overrides nothing, so default chrome
 * behaviour applies.
 */
package com.norrerio.ui.jiashi;

import android.webkit.WebChromeClient;

class JiaShiFinanceChromeClient extends WebChromeClient {
	final JiaShiFinanceFragment fragment;

	JiaShiFinanceChromeClient(JiaShiFinanceFragment fragment) {
		this.fragment = fragment;
	}

}
