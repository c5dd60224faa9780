/*
 * Marks the fragment's refreshRequested flag, re-syncs cookies and reloads the home page.
 */
package com.norrerio.ui.home;

import com.norrerio.P2PApplication;
import com.norrerio.utils.Logger2;
import com.norrerio.utils.Urls;

class HomeRefreshTask implements Runnable {
    final HomeRefreshReceiver receiver;

    HomeRefreshTask(final HomeRefreshReceiver receiver) {
        super();
        this.receiver = receiver;
    }

    public void run() {
        this.receiver.fragment.refreshRequested = true;
        Logger2.e("收到了intent，刷新主页设置cookie");
        Logger2.e("cookie.....%%%", P2PApplication.getInstance().userPrefs.getString("cookie", ""));
        // Cookies are synced before loadUrl and reload, so the new request carries the current
        // cookie.
        this.receiver.fragment.SynCookies();
        this.receiver.fragment.webView.loadUrl(Urls.HOME_URL);
        this.receiver.fragment.webView.reload();
    }
}
