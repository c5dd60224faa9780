/*
 * Runs on the task executor and sends the purchase request that matches the order type, setting
 * the flag that lets its failures be retried.
 */
package com.norrerio.ui.investment.finances;

class ExecuteInvestRunnable implements Runnable {

    final ExecuteTaskRunnable owner;

    ExecuteInvestRunnable(ExecuteTaskRunnable owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        // 开启子线程请求
        if (owner.owner.activity.isCreditor) {
            // 认购债权
            owner.owner.currentActivity.canSubmit = true;
            // canSubmit must be true before the request, or scheduleCreditorRetry ignores a
            // failure.
            owner.owner.sendCreditorForBuy();
        } else {
            // 调用投资接口
            owner.owner.currentActivity.firstLoad = true;
            // firstLoad plays the same part for scheduleLoanRetry; LoanBuyCallback clears it on
            // success.
            owner.owner.sendLoanForBuy();
        }
    }

}
