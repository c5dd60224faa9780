/*
 * Handles the add-card button. It goes on only when activity.checkClick accepts the view id. If
 * the loaded user info lacks a real name, mobile verification or a deal password, it shows a
 * two-button dialog whose confirm path leads to security setup. Otherwise it opens the recharge
 * screen in fast-pay mode to bind a card.
 */
package com.norrerio.ui.mine.bankcardmanager;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.norrerio.R;
import com.norrerio.ui.mine.RechargeActivity;
import com.norrerio.utils.DialogUtils;

/**
 * will be triggered after click the "add bank-card" button
 * 
 */
class AddBankCardClickListener implements View.OnClickListener {

	final BankCardManageActivity activity;

	AddBankCardClickListener(BankCardManageActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {

		if (activity.checkClick(v.getId())) {

			// A null userInfo skips the security check entirely and falls through to card binding.
			if (activity.userInfo != null && (TextUtils.isEmpty(activity.userInfo.getRealName()) || !activity.userInfo
					.isMobileVerified()
					|| activity.userInfo.isDealPwdEmpty())) {
				DialogUtils.showTowBtnDialog(activity, activity.getString(R.string.dialog_info_security), new SecurityVerifyDialogListener(this));
				return; // 未设置，返回；确认后跳转安全验证
			}

			Intent intent = new Intent(activity, RechargeActivity.class); // 添加银行卡：快捷支付绑卡
			intent.putExtra("mFastPay", true);
			activity.startActivity(intent);
		}
	}
}
