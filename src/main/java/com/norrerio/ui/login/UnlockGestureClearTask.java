/*
 * Runnable that wipes the drawn pattern from the activity's pattern view.
 */
package com.norrerio.ui.login;

/**
 * 清除之前的绘制
 * 
 */
class UnlockGestureClearTask implements Runnable {
  final UnlockGesturePasswordActivity activity;

  UnlockGestureClearTask(UnlockGesturePasswordActivity activity) {
    this.activity = activity;
  }

  @Override
  public void run() {
    activity.patternView.clearPattern();
  }
}
