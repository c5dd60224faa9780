/*
 * Callback for a one-button confirm dialog, which is given the dialog so it can close it.
 */
package com.norrerio.utils;

import android.app.AlertDialog;

/**
 * 单按钮确认对话框的按钮点击回调
 */
public interface DialogButtonListener {

	void onBtnClick(AlertDialog dialog);
}
