/*
 * Countdown for the verification-code button. Each tick shows the remaining seconds and keeps the
 * button disabled with isPaused true; finishing re-enables it with its original label and sets
 * isPaused false.
 */
package com.norrerio.ui.login;

import android.os.CountDownTimer;

import com.norrerio.R;

/**
 * 验证码获取计时器
 * 
 */
class RegisterCountDownTimer extends CountDownTimer {

  final RegisterActivity activity;

  RegisterCountDownTimer(RegisterActivity activity, long millisInFuture,
      long countDownInterval) {
    super(millisInFuture, countDownInterval);
    this.activity = activity;
  }

  @Override
  public void onFinish() {
    activity.isPaused = false;
    activity.nextButton.setEnabled(true);
    activity.nextButton.setText(activity.getString(R.string.get_verify_code));
  }

  @Override
  public void onTick(long millisUntilFinished) {
    activity.isPaused = true;
    // Integer division truncates, e.g. 59,900 ms shows 59.
    final int seconds = (int) (millisUntilFinished / 1000);
    String text = activity.getString(R.string.send_verify_code, seconds);
    activity.nextButton.setText(text);
    activity.nextButton.setEnabled(false);
  }

}
