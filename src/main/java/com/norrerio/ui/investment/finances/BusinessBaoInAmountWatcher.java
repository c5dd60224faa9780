/*
 * After each edit, keeps the transfer-in amount within limits and then has the activity recompute
 * the expected profit. It does nothing until activity.detail is set, and from then on it also
 * needs activity.userInfo to be non-null.
 */
package com.norrerio.ui.investment.finances;

import android.text.Editable;
import android.text.TextWatcher;

import com.norrerio.utils.MoneyUtils;
import com.norrerio.utils.NumberParser;

/**
 * 金额输入框监听器
 */
class BusinessBaoInAmountWatcher implements TextWatcher {

	final BusinessBaoInActivity activity;

	BusinessBaoInAmountWatcher(BusinessBaoInActivity activity) {
		this.activity = activity;
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
	}

	@Override
	public void afterTextChanged(Editable s) {

		if (activity.detail != null) {
			String expr = s.toString().trim();

			//限制只能输入小数点后两位
			if ((expr.contains(".") && ((expr.substring(expr.indexOf(".") + 1)).length() > 2))) {
				expr = expr.substring(0, expr.indexOf(".") + 3);
				activity.amountInput.setText(expr);
				activity.amountInput.setSelection(expr.length());
			}

			double money = NumberParser.parseDouble(expr);

			// The cap is the smaller of the user's allowed transfer-in and the available balance,
			// and never below 0. For example, an allowance of 5000 with a balance of 3000 gives a
			// max of 3000, so typing 4000 is replaced by the formatted 3000.
			double tmp = activity.detail.getUserAvailableIn();

			if (tmp > activity.userInfo.getAvailable()) {
				tmp = activity.userInfo.getAvailable();
			}
			//最大转入金额
			double max = tmp <= 0 ? 0 : tmp;

			if (money > max) {
				//输入金额超过转入金额
				activity.amountInput.setText("" + MoneyUtils.MoneyFormat.format(max));
				// Puts the cursor back at the end, because setText moves it.
				activity.amountInput.setSelection(activity.amountInput.getText().toString().trim().length());
			}

			activity.updateExpectedProfit();
		}
	}
}
