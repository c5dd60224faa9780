/*
 * On each text change, passes the trimmed amount to the activity's formatAmountInput and then
 * refreshes the fee preview; the other two hooks do nothing.
 */
package com.norrerio.ui.mine.withdraw;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * 提现金额输入监听：校正输入并更新手续费与到账金额
 */
class AmountTextWatcher implements TextWatcher {

	final WithdrawActivity activity;

	AmountTextWatcher(WithdrawActivity activity) {
		this.activity = activity;
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
		activity.formatAmountInput(s.toString().trim());
		activity.updateFeePreview();
	}

	@Override
	public void afterTextChanged(Editable s) {
	}
}
