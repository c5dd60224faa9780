/*
 * Timer that lowers the activity's shared remainTime by 1000 on each tick. It changes no view and
 * does nothing when it finishes.
 */
package com.norrerio.ui.investment.finances;

import android.os.CountDownTimer;

class InvestDetailTickTimer extends CountDownTimer {
    final NewInvestDetailActivity activity;

    InvestDetailTickTimer(NewInvestDetailActivity activity, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.activity = activity;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        activity.remainTime = activity.remainTime - 1000;
    }

    @Override
    public void onFinish() {
    }
}
