/*
 * Copies the timer's remaining milliseconds into InvestDetailActivity.remainTime on each tick and
 * sets it to 0 on finish, so the activity can read the live remaining time at any moment.
 */
package com.norrerio.ui.investment.deprecated;

import android.os.CountDownTimer;

/**
 * 从列表带入的剩余时间倒计时，详情加载后以此为起点
 */
class InvestDetailCountDownTimer extends CountDownTimer {

	final InvestDetailActivity activity;

	InvestDetailCountDownTimer(InvestDetailActivity activity, long millisInFuture, long countDownInterval) {
		super(millisInFuture, countDownInterval);
		this.activity = activity;
	}

	@Override
	public void onTick(long millisUntilFinished) {
		activity.remainTime = millisUntilFinished;
	}

	@Override
	public void onFinish() {
		activity.remainTime = 0;
	}
}
