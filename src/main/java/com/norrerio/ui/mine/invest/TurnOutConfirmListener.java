/*
 * Handles the transfer confirm dialog. The right button posts the activity's loanId as creditorId
 * and the typed amount to /user/v1/financialTransferCreditor with a TransferCallback, then
 * dismisses the dialog. The left button cancels the dialog.
 */
package com.norrerio.ui.mine.invest;

import android.app.AlertDialog;

import com.norrerio.http.HttpClient;
import com.norrerio.http.RequestParams;
import com.norrerio.utils.DialogClickListener;

/**
 * 申请债权转让确认对话框的按钮监听
 */
class TurnOutConfirmListener implements DialogClickListener {

	/** 申请债权转让的activity对象*/
	final TurnOutActivity activity;
	/** 金额*/
	final String amount;
	
	
	/**
	 * 构造申请债权转让对话框的按钮监听
	 * @param activity 申请债权转让的activity对象
	 * @param amount 金额
	 */
	TurnOutConfirmListener(TurnOutActivity activity, String amount) {
		this.activity = activity;
		this.amount = amount;
	}
	//确认对话框
	@Override
	public void onRightClick(AlertDialog dialog) {
		RequestParams params = new RequestParams();
		params.put("creditorId", activity.loanId);//转让编号
		// The amount is sent as the raw input text, without the ".00" shown in the prompt.
		params.put("amount", amount);//金额
		// The TransferCallback is given this listener, which is how the success dialog later
		// reaches the activity.
		HttpClient.getInstance().post("/user/v1/financialTransferCreditor", params, new TransferCallback(this));
		dialog.dismiss();
	}
	//取消对话框
	@Override
	public void onLeftClick(AlertDialog dialog) {
		dialog.cancel();
	}
}
