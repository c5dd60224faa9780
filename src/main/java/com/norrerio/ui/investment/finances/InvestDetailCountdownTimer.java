/*
 * Countdown that drives the activity's countdownText. Each tick takes 1000 ms off the shared
 * remainMillis field and shows it as a formatted duration. When the timer finishes, the text
 * becomes "--".
 */
package com.norrerio.ui.investment.finances;

import android.os.CountDownTimer;

import com.norrerio.utils.DateUtils;

class InvestDetailCountdownTimer extends CountDownTimer {
    final NewInvestDetailActivity activity;

    InvestDetailCountdownTimer(NewInvestDetailActivity activity, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.activity = activity;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        // The step is fixed at 1000 ms, whatever interval was passed to the constructor and
        // whatever millisUntilFinished reports.
        activity.remainMillis = activity.remainMillis - 1000;
        String time = DateUtils.formatDuring(activity.remainMillis - 1000);
        activity.countdownText.setText(time);
    }

    @Override
    public void onFinish() {
        activity.countdownText.setText("--");
    }
}
