/*
 * Cancel button of the trading-password dialog in PwdManagerActivity; a click only cancels the
 * dialog it was built with.
 */
package com.norrerio.ui.setting;

import android.app.AlertDialog;
import android.view.View;

/**
 * 
 * @类描述：交易密码对话框“取消”按钮点击事件监听器
 */
class TradingPwdCancelListener implements View.OnClickListener {
	final PwdManagerActivity pwdActivity;
	final AlertDialog dialog;

	TradingPwdCancelListener(PwdManagerActivity pwdActivity, AlertDialog dialog) {
		this.pwdActivity = pwdActivity;
		this.dialog = dialog;
	}

	/**
	 * 取消验证登录密码，关闭对话框
	 * 
	 * @param v
	 */
	@Override
	public void onClick(View v) {
		dialog.cancel();
	}
}
