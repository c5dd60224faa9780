/*
 * Handles the buttons of the wrong-login-password dialog shown by WrongLoginPwdDialogTask. One
 * button starts FindPwdActivity and closes both dialogs, and the other closes only this dialog.
 */
package com.norrerio.ui.setting;

import android.app.AlertDialog;
import android.content.Intent;

import com.norrerio.ui.login.FindPwdActivity;
import com.norrerio.utils.DialogClickListener;

/**
 * 
 * @类描述：验证密码失败后弹出的对话框的按钮点击监听器
 */
class FindPwdDialogListener implements DialogClickListener {
	final WrongLoginPwdDialogTask parent;

	FindPwdDialogListener(WrongLoginPwdDialogTask parent) {
		this.parent = parent;
	}

	/**
	 * 点击“找回密码”按钮，开始找回密码流程
	 * 
	 * @param dialog
	 */
	@Override
	public void onRightClick(AlertDialog dialog) {
		Intent intent = new Intent(parent.holder.owner.activity, FindPwdActivity.class);
		parent.holder.owner.activity.startActivity(intent);
		// Both the error dialog and the password prompt held by the verify task's owner are
		// cancelled, so neither is still open when the user returns from FindPwdActivity.
		dialog.cancel();
		parent.holder.owner.dialog.cancel();
	}

	/**
	 * 点击“确定”按钮，关闭当前对话框
	 * 
	 * @param dialog
	 */
	@Override
	public void onLeftClick(AlertDialog dialog) {
		dialog.cancel();
	}
}
