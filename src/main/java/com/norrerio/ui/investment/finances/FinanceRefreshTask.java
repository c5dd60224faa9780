/*
 * Runnable that logs the refresh, points FinanceFragment's web view at a fixed app URL and then
 * reloads it.
 */
package com.norrerio.ui.investment.finances;

import com.norrerio.utils.Logger2;

class FinanceRefreshTask implements Runnable {
    final FinanceRefreshReceiver receiver;

    FinanceRefreshTask(FinanceRefreshReceiver receiver) {
        this.receiver = receiver;
    }

    @Override
    public void run() {
        Logger2.e("onreceive", "收到广播点击了FinanceFragment界面，界面刷新啦..");
        receiver.fragment.webView.loadUrl("https://app.example/#!listjinfu");
        receiver.fragment.webView.reload();
    }
}
