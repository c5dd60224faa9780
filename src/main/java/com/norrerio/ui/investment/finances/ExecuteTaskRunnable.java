/*
 * Posted on the handler's thread, it only passes the purchase step to TaskExecutor.
 */
package com.norrerio.ui.investment.finances;

import com.norrerio.utils.TaskExecutor;

class ExecuteTaskRunnable implements Runnable {

    final PayResultHandler owner;

    ExecuteTaskRunnable(PayResultHandler owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        TaskExecutor.executeOnExecutor(new ExecuteInvestRunnable(this));
    }
}
