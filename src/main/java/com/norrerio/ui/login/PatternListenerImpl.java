/*
 * Compares a finished pattern with the activity's decrypted password and finishes the activity on
 * a match. A wrong pattern of four or more cells raises errorCount, while a shorter one only shows
 * a toast. Once errorCount reaches five, refreshRunnable is posted on the handler; before that,
 * resetRunnable is posted on the pattern view. Both are posted two seconds later.
 */
package com.norrerio.ui.login;

import com.norrerio.utils.PatternUtils;
import com.norrerio.widgets.LockPatternView;
import com.norrerio.widgets.LockPatternView.Cell;
import com.norrerio.widgets.LockPatternView.DisplayMode;

import java.util.List;

/**
 * 解锁手势的绘制监听：与保存的手势比对，连续错 5 次后 30 秒内不能再试
 */
class PatternListenerImpl implements LockPatternView.OnPatternListener {

	final UnlockGesturePasswordActivity activity;

	PatternListenerImpl(UnlockGesturePasswordActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onPatternStart() {
		// Cancels a pending reset so it cannot clear a pattern the user has just started.
		activity.patternView.removeCallbacks(activity.resetRunnable);
	}

	@Override
	public void onPatternCleared() {
		activity.patternView.removeCallbacks(activity.resetRunnable);
	}

	@Override
	public void onPatternCellAdded(List<Cell> pattern) {
	}

	@Override
	public void onPatternDetected(List<Cell> pattern) {
		if (pattern == null) {
			return;
		}
		if (PatternUtils.patternToString(pattern).equals(activity.decryptedPwd)) {
			activity.patternView.setDisplayMode(DisplayMode.Correct);
			activity.showToast("解锁成功");
			activity.finish();
			return;
		}
		activity.patternView.setDisplayMode(DisplayMode.Wrong);
		if (pattern.size() >= 4) {
			activity.errorCount++;
			// Tries left: errorCount 3 gives 2, and at 5 it reaches 0 and the lockout toast
			// appears.
			int retry = 5 - activity.errorCount;
			if (retry == 0) {
				activity.showToast("您已5次输错密码，请30秒后再试");
			}
			activity.tipText.setText("密码错误，还可以再输入" + retry + "次");
		} else {
			activity.showToast("输入长度不够，请重试");
		}
		// A short pattern leaves errorCount unchanged, but if the count already reached 5 it still
		// takes the lockout path.
		if (activity.errorCount >= 5) {
			activity.handler.postDelayed(activity.refreshRunnable, 2000);
		} else {
			activity.patternView.postDelayed(activity.resetRunnable, 2000);
		}
	}
}
