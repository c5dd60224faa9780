/*
 * Shows a two-button dialog saying the login password is wrong, with buttons 确定 and 找回密码 whose
 * clicks go to FindPwdDialogListener. It then clears the password field held by the verify task's
 * owner.
 */
package com.norrerio.ui.setting;

import com.norrerio.utils.DialogButtonConfig;
import com.norrerio.utils.DialogUtils;

/**
 * 
 * @类描述：登录密码错误时的任务（弹出一个对话框，提醒用户登录密码错误并提供找回登录密码的选择）
 */
class WrongLoginPwdDialogTask implements Runnable {
	final VerifyPwdTask holder;

	WrongLoginPwdDialogTask(VerifyPwdTask holder) {
		this.holder = holder;
	}

	/**
	 * 弹出一个对话框，提醒用户登录密码错误并提供找回登录密码的选择
	 */
	@Override
	public void run() {
		DialogUtils.showTowBtnDialog(holder.owner.activity, "登录密码不正确，请重试！", new DialogButtonConfig("确定",
				"找回密码"), new FindPwdDialogListener(this));
		// Cleared after the dialog is shown so the next attempt starts from an empty field.
		holder.owner.passwordInput.setText("");
	}
}
