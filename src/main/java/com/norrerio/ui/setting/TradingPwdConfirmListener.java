/*
 * Confirm button of the trading-password dialog in PwdManagerActivity. It holds the activity,
 * input field and dialog so that VerifyTradingPwdTask and its follow-up UI tasks can reach them
 * through parent. Each click queues a new verification task on TaskExecutor instead of checking on
 * the UI thread.
 */
package com.norrerio.ui.setting;

import android.app.AlertDialog;
import android.view.View;
import android.widget.EditText;

import com.norrerio.utils.TaskExecutor;

/**
 * 
 * @类描述：交易密码对话框“确定”按钮点击事件监听器
 */
class TradingPwdConfirmListener implements View.OnClickListener {
	final PwdManagerActivity pwdActivity;
	final EditText pwdInput;
	final AlertDialog dialog;

	TradingPwdConfirmListener(PwdManagerActivity pwdActivity, EditText pwdInput, AlertDialog dialog) {
		this.pwdActivity = pwdActivity;
		this.pwdInput = pwdInput;
		this.dialog = dialog;
	}

	/**
	 * 验证登录密码，如果正确，则开始修改交易密码的流程
	 */
	@Override
	public void onClick(View v) {
		TaskExecutor.executeOnExecutor(new VerifyTradingPwdTask(this));
	}
}
