/*
 * Posted to the UI thread by VerifyTradingPwdTask to show a one-button "password cannot be empty"
 * dialog on the PwdManagerActivity reached through parent.parent.
 */
package com.norrerio.ui.setting;

import com.norrerio.utils.DialogUtils;

/**
 * 
 * @类描述：登录密码为空时进行通知的任务
 */
class EmptyLoginPwdNoticeTask implements Runnable {
	final VerifyTradingPwdTask parent;

	EmptyLoginPwdNoticeTask(VerifyTradingPwdTask parent) {
		this.parent = parent;
	}

	/**
	 * 显示对话框，提醒用户密码不能为空
	 */
	@Override
	public void run() {
		DialogUtils.showOneBtnDialog(parent.parent.pwdActivity, "密码不能为空！");
	}

}
