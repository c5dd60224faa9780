/*
 * Runs one delayed retry of the creditor purchase and counts it in the static counter that it
 * shares with loan retries.
 */
package com.norrerio.ui.investment.finances;

import com.norrerio.utils.Logger2;

class CreditorBuyRetryRunnable implements Runnable {

    final PayResultHandler owner;

    CreditorBuyRetryRunnable(PayResultHandler owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        owner.sendCreditorForBuy();
        QuickPayActivity.rechargeCount++;
        // On the twelfth retry the counter goes back to 0 and canSubmit is cleared, so
        // scheduleCreditorRetry stops posting; the log line then reads 0.
        if (QuickPayActivity.rechargeCount >= 12) { // 最多重试12次
            QuickPayActivity.rechargeCount = 0;
            owner.currentActivity.canSubmit = false;
        }
        Logger2.d("第" + QuickPayActivity.rechargeCount + "次重试调投资接口...");
    }

}
