/*
 * Runnable that clears and disables the pattern view, then replaces any running lock timer with a
 * new 30,001 ms countdown ticking every second.
 */
package com.norrerio.ui.login;

/**
 * 错误显示尝试计时
 * 
 */
class UnlockGestureRetryTask implements Runnable {
  final UnlockGesturePasswordActivity activity;

  UnlockGestureRetryTask(UnlockGesturePasswordActivity activity) {
    this.activity = activity;
  }

  @Override
  public void run() {
    // 清空绘制完毕
    activity.patternView.clearPattern();
    activity.patternView.setEnabled(false);
    if (activity.lockTimer != null) activity.lockTimer.cancel();
    activity.lockTimer = new UnlockGestureCountDownTimer(this, 30001L,
        1000l);
    activity.lockTimer.start();

  }
}
