/*
 * Handles the two buttons of a BusinessBaoOutActivity dialog. The left button opens a
 * deal-password input dialog whose result goes to BusinessBaoOutDealPwdSubmit. The right button
 * dismisses the dialog.
 */
package com.norrerio.ui.investment.finances;

import android.app.AlertDialog;

import com.norrerio.utils.DialogClickListener;
import com.norrerio.utils.DialogUtils;

class BusinessBaoOutDealPwdClick implements DialogClickListener {

	final BusinessBaoOutActivity activity;

	BusinessBaoOutDealPwdClick(BusinessBaoOutActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onLeftClick(AlertDialog d) {
		DialogUtils.showDealOrLoginPwdDialog(activity, false, "请输入交易密码", "请输入交易密码", new BusinessBaoOutDealPwdSubmit(this));
	}

	@Override
	public void onRightClick(AlertDialog d) {
		d.dismiss();
	}
}
