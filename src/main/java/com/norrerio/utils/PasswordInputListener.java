/*
 * Receives the entered password together with the dialog, so the listener can close it.
 */
package com.norrerio.utils;

import android.app.AlertDialog;

/**
 * 密码输入对话框点击确定时回调输入的密码和对话框
 */
public interface PasswordInputListener {

	void submit(String password, AlertDialog dialog);
}
