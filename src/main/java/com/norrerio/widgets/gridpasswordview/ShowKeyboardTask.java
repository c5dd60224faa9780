/*
 * Makes the password input focusable, focuses it and asks the input method to show the keyboard.
 * It touches views, so it must run on the UI thread, which View.post ensures.
 */
package com.norrerio.widgets.gridpasswordview;

import android.content.Context;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

/**
 * 让输入框获得焦点并弹出软键盘
 */
class ShowKeyboardTask implements Runnable {

	final EditText inputView;

	ShowKeyboardTask(EditText inputView) {
		this.inputView = inputView;
	}

	@Override
	public void run() {
		inputView.setFocusable(true);
		inputView.setFocusableInTouchMode(true);
		inputView.requestFocus();
		InputMethodManager imm = (InputMethodManager) inputView.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
		imm.showSoftInput(inputView, InputMethodManager.SHOW_IMPLICIT);
	}
}
