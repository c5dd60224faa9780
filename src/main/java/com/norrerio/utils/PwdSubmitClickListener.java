/*
 * When the confirm button is clicked, reads the dialog's text field and hands the text to
 * whichever listener is set.
 */
package com.norrerio.utils;

import android.app.AlertDialog;
import android.view.View;
import android.widget.EditText;

/**
 * 密码对话框的确定按钮：把输入的密码交给 PasswordInputListener（带对话框）或 InputListener
 */
final class PwdSubmitClickListener implements View.OnClickListener {
	final AlertDialog dialog;
	final EditText input;
	final PasswordInputListener passwordListener;
	final InputListener inputListener;

	PwdSubmitClickListener(AlertDialog dialog, EditText input, PasswordInputListener passwordListener,
			InputListener inputListener) {
		this.dialog = dialog;
		this.input = input;
		this.passwordListener = passwordListener;
		this.inputListener = inputListener;
	}

	@Override
	public void onClick(View v) {
		String pwd = input.getText().toString();
		// The password listener wins if both are set. With neither set, the click does nothing and
		// the dialog stays open.
		if (passwordListener != null)
			passwordListener.submit(pwd, dialog);
		else if (inputListener != null)
			inputListener.submit(pwd);
	}
}
