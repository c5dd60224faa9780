/*
 * Handles the confirm button of the transfer-success dialog. It reaches the TurnOutActivity
 * through its TransferCallback and that callback's TurnOutConfirmListener, broadcasts the loan id,
 * and then closes the activity.
 */
package com.norrerio.ui.mine.invest;

import android.app.AlertDialog;
import android.content.Intent;

import com.norrerio.utils.DialogButtonListener;

/**
 * 转让申请成功对话框的确认按钮监听
 */
class DialogConfirmListener implements DialogButtonListener {
	//申请债权转让的访问服务器的回调函数
	final TransferCallback parent;
	
	
	/**
	 * 构造申请债权转让回调函数
	 * @param parent 申请债权转让的回调函数
	 */
	DialogConfirmListener(TransferCallback parent) {
		this.parent = parent;
	}
	
	//点击确定按钮后发送转让广播并关闭页面
	@Override
	public void onBtnClick(AlertDialog dialog) {
		Intent intent = new Intent("com.norrerio.ui.mine.invest");
		// The broadcast carries the activity's loanId, read from the launching intent, under the
		// key creditor_Id.
		intent.putExtra("creditor_Id", parent.parent.activity.loanId);
		parent.parent.activity.sendBroadcast(intent);
		parent.parent.activity.finish();
	}

}
