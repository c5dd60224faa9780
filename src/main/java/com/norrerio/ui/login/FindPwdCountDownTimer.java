package com.norrerio.ui.login;

import android.os.CountDownTimer;

import com.norrerio.R;
import com.norrerio.common.AppManager;

class FindPwdCountDownTimer extends CountDownTimer {

    final FindPwdActivity activity;

    FindPwdCountDownTimer(FindPwdActivity activity, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.activity = activity;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        activity.countdownMillis = millisUntilFinished;
        // Integer division truncates the seconds, so 59,400 ms left shows 59.
        int select = (int) (millisUntilFinished / 1000);
        activity.nextButton.setText(String.valueOf(activity.getString(R.string.resend, select)));
        // Disabling on every tick keeps the button locked for the whole countdown, whatever state
        // it had when the timer started.
        activity.nextButton.setEnabled(false);
    }

    @Override
    public void onFinish() {
        activity.nextButton.setEnabled(true);
        activity.nextButton.setText(activity.getString(R.string.get_verify_code));
        // 倒计时结束时本界面不在前台则关闭
        if (!(AppManager.getAppManager().currentActivity() instanceof FindPwdActivity)) {
            activity.finish();
        }
    }
}
