/*
 * Sends a button click to the left or right callback and, if asked, cancels the dialog afterwards.
 */
package com.norrerio.utils;

import android.app.AlertDialog;
import android.view.View;

/**
 * 对话框左/右按钮：交给 DialogClickListener；cancelAfter 时随后关闭对话框
 */
final class DialogSideClickListener implements View.OnClickListener {
	final AlertDialog dialog;
	final DialogClickListener listener;
	final boolean right;
	final boolean cancelAfter;

	DialogSideClickListener(AlertDialog dialog, DialogClickListener listener, boolean right, boolean cancelAfter) {
		this.dialog = dialog;
		this.listener = listener;
		this.right = right;
		this.cancelAfter = cancelAfter;
	}

	@Override
	public void onClick(View v) {
		// A missing listener cancels the dialog whatever cancelAfter says.
		if (listener == null) {
			dialog.cancel();
			return;
		}
		if (right)
			listener.onRightClick(dialog);
		else
			listener.onLeftClick(dialog);
		// Cancel runs after the callback returns, so the callback still sees an open dialog.
		if (cancelAfter)
			dialog.cancel();
	}
}
