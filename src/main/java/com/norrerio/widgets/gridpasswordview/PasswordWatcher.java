/*
 * Keeps the cells in step with the input text after each edit and forwards the text to the
 * listener.
 */
package com.norrerio.widgets.gridpasswordview;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * 输入变化时刷新格子并回调
 */
class PasswordWatcher implements TextWatcher {

	final GridPasswordView view;

	PasswordWatcher(GridPasswordView view) {
		this.view = view;
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
	}

	@Override
	public void afterTextChanged(Editable s) {
		String psw = s.toString();
		for (int i = 0; i < view.cells.length; i++) {
			// The first psw.length() cells show a dot and the rest are cleared, so deleting a
			// digit also empties its cell.
			view.cells[i].setText(i < psw.length() ? GridPasswordView.DOT : "");
		}
		if (view.listener != null) {
			view.listener.onChanged(psw);
			// onMaxLength follows onChanged whenever the text is exactly six characters long.
			if (psw.length() == GridPasswordView.PASSWORD_LENGTH) {
				view.listener.onMaxLength(psw);
			}
		}
	}
}
