/*
 * Posted to the UI thread by VerifyTradingPwdTask when the typed password matches the stored one.
 * It opens ModifyTradingPwdActivity and then cancels the prompt dialog held by the confirm
 * listener.
 */
package com.norrerio.ui.setting;

import android.content.Intent;

/**
 * 
 * @类描述：打开修改交易密码Activity的任务
 */
class OpenTradingPwdTask implements Runnable {
	final VerifyTradingPwdTask parent;

	OpenTradingPwdTask(VerifyTradingPwdTask parent) {
		this.parent = parent;
	}

	/**
	 * 打开修改交易密码的Activity
	 */
	@Override
	public void run() {
		Intent intent = new Intent(parent.parent.pwdActivity, ModifyTradingPwdActivity.class);
		parent.parent.pwdActivity.startActivity(intent);
		parent.parent.dialog.cancel();
	}
}
