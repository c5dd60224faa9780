/*
 * Dialog button callback that dismisses the AlertDialog it is given when the button is clicked; it
 * also keeps a reference to the owning AccountDetailActivity.
 */
package com.norrerio.ui.mine;

import android.app.AlertDialog;

import com.norrerio.utils.DialogButtonListener;

//弹窗按钮点击回调
class AccountDetailDialogListener implements DialogButtonListener{
	final AccountDetailActivity activity;
	
	AccountDetailDialogListener(AccountDetailActivity activity){
		this.activity = activity;
	}
	
	@Override
	public void onBtnClick(final AlertDialog dialog) {
		dialog.dismiss();
	}
}
