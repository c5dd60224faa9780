/*
 * TimerTask from AppUtils.openKey that makes the EditText focusable, including in touch mode, and
 * requests focus before asking the input method to show the keyboard for it.
 */
package com.norrerio.utils;

import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import java.util.TimerTask;

final class KeyboardShowTask extends TimerTask {
	final EditText editText;
	final InputMethodManager inputMethodManager;

	KeyboardShowTask(EditText editText, InputMethodManager inputMethodManager) {
		this.editText = editText;
		this.inputMethodManager = inputMethodManager;
	}

	@Override
	public void run() {
		editText.setFocusable(true);
		editText.setFocusableInTouchMode(true);
		editText.requestFocus();
		inputMethodManager.showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT);
	}
}
