/*
 * Enables the submit button only while the feedback text has at least one non-whitespace
 * character, rechecked on every change. For example "  " disables it and " a " enables it.
 */
package com.norrerio.std.ui.mine;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * 反馈内容为空时不能提交
 */
class FeedbackTextWatcher implements TextWatcher {

	final YiJianFanKui activity;

	FeedbackTextWatcher(YiJianFanKui activity) {
		this.activity = activity;
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
		activity.submitButton.setEnabled(s.toString().trim().length() > 0);
	}

	@Override
	public void afterTextChanged(Editable s) {
	}
}
