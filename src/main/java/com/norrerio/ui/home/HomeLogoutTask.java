/*
 * Runs the logout reset for HomeFragment. It marks logoutRequested, deletes the stored cookie
 * preference and clears every WebView cookie. It then reloads the home URL so the page is
 * requested without the old cookies.
 */
package com.norrerio.ui.home;

import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;

import com.norrerio.P2PApplication;
import com.norrerio.utils.Logger2;
import com.norrerio.utils.Urls;

class HomeLogoutTask implements Runnable {
    final HomeLogoutReceiver receiver;

    HomeLogoutTask(final HomeLogoutReceiver receiver) {
        super();
        this.receiver = receiver;
    }

    public void run() {
        this.receiver.fragment.logoutRequested = true;
        P2PApplication.getInstance().userPrefs.edit().remove("cookie").apply();
        // createInstance must come before CookieSyncManager.getInstance, which throws
        // IllegalStateException otherwise.
        CookieSyncManager.createInstance(P2PApplication.getInstance());
        CookieManager cookieManager = CookieManager.getInstance();
        cookieManager.removeAllCookie();
        CookieSyncManager.getInstance().sync();
        Logger2.e("收到了intent，刷新主页,清除cookie");
        Logger2.e("cookie.....%%%", P2PApplication.getInstance().userPrefs.getString("cookie", ""));
        // Reached through receiver.fragment, so the fragment's webView must still be set when the
        // delayed task runs.
        this.receiver.fragment.webView.loadUrl(Urls.HOME_URL);
        this.receiver.fragment.webView.reload();
    }
}
