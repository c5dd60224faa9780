/*
 * Built from a VerifyPwdTask; when run, it shows a one-button "password cannot be empty" dialog on
 * the activity held by that task's owner.
 */
package com.norrerio.ui.setting;

import com.norrerio.utils.DialogUtils;

/**
 * 
 * @类描述：验证密码为空通知显示对话框的任务
 */
class EmptyPwdNoticeTask implements Runnable {
	final VerifyPwdTask holder;

	EmptyPwdNoticeTask(VerifyPwdTask holder) {
		this.holder = holder;
	}

	/**
	 * 显示“密码不能为空”的对话框
	 */
	@Override
	public void run() {
		DialogUtils.showOneBtnDialog(holder.owner.activity, "密码不能为空！");
	}
}
