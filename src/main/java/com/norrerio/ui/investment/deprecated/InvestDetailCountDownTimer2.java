/*
 * Counts down the loan's pending time for InvestDetailActivity. Each tick lowers the shared
 * activity.pendingMillis and shows it in footerText, and the finish hides the bottom bar.
 */
package com.norrerio.ui.investment.deprecated;

import android.os.CountDownTimer;

import com.norrerio.utils.DateUtils;

class InvestDetailCountDownTimer2 extends CountDownTimer {

    final InvestDetailActivity activity;

    InvestDetailCountDownTimer2(InvestDetailActivity activity, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.activity = activity;
    }

    @Override
    public void onFinish() {
        activity.hideBottomBar();
    }

    @Override
    public void onTick(long target) {
        // The decrement is a fixed 1000 whatever interval was passed to the constructor, and the
        // tick argument is not read. From 5000, one tick leaves 4000 and displays
        // formatDuring(3000).
        activity.pendingMillis -= 1000;
        activity.footerText.setText(DateUtils.formatDuring(activity.pendingMillis - 1000));
    }
}
