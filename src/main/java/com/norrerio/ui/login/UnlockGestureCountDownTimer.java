/*
 * Lockout timer started by UnlockGestureRetryTask. Each tick records the remaining time and shows
 * a retry countdown. Finishing re-enables the pattern view, resets errorCount and closes the
 * activity if it is not in the foreground.
 */
package com.norrerio.ui.login;

import android.os.CountDownTimer;

class UnlockGestureCountDownTimer extends CountDownTimer {

  final UnlockGestureRetryTask owner;

  UnlockGestureCountDownTimer(UnlockGestureRetryTask owner, long millisInFuture,
      long countDownInterval) {
    super(millisInFuture, countDownInterval);
    this.owner = owner;
  }



  @Override
  public void onTick(long millisUntilFinished) {
    owner.activity.lockRemaining = millisUntilFinished;
    int seconds = (int) (millisUntilFinished / 1000);
    if (seconds > 1) {
      // Shows seconds minus one, e.g. 30,001 ms left gives 30 and shows 29; at under 2 s the draw
      // prompt returns.
      owner.activity.tipText.setText(seconds - 1 + " 秒后重试");
    } else {
      owner.activity.tipText
          .setText("请绘制手势密码");
    }
  }



  @Override
  public void onFinish() {
    owner.activity.patternView.setEnabled(true);
    // 错误次数清0
    owner.activity.errorCount = 0;
    if (!owner.activity.isForeground) {
      // 切到后台了
      owner.activity.finish();
    }
  }
}
