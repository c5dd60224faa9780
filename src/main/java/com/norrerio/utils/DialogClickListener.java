/*
 * Callbacks for the left and right dialog buttons, each given the dialog.
 */
package com.norrerio.utils;

import android.app.AlertDialog;

/**
 * 对话框左、右按钮的点击回调（单按钮对话框的按钮为右按钮）
 */
public interface DialogClickListener {

	void onLeftClick(AlertDialog dialog);

	void onRightClick(AlertDialog dialog);
}
