/*
 * Completion callback for removeAllCookies; it ignores whether any cookie was removed.
 */
package com.norrerio.utils;

import android.webkit.ValueCallback;

final class CookieRemoveCallback implements ValueCallback<Boolean> {

	@Override
	public void onReceiveValue(Boolean value) {
	}

}
