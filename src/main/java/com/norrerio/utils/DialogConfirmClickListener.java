/*
 * Sends a confirm-button click to its listener, or cancels the dialog when no listener is set.
 */
package com.norrerio.utils;

import android.app.AlertDialog;
import android.view.View;

/**
 * 单按钮确认对话框的按钮：交给 DialogButtonListener，没有时关闭对话框
 */
final class DialogConfirmClickListener implements View.OnClickListener {
	final AlertDialog dialog;
	final DialogButtonListener listener;

	DialogConfirmClickListener(AlertDialog dialog, DialogButtonListener listener) {
		this.dialog = dialog;
		this.listener = listener;
	}

	@Override
	public void onClick(View v) {
		// When a listener exists, the dialog stays open until that listener closes it.
		if (listener != null)
			listener.onBtnClick(dialog);
		else
			dialog.cancel();
	}
}
