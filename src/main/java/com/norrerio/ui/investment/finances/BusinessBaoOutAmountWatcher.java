/*
 * Keeps the transfer-out amount field valid as the user types. It trims the text to two decimals
 * and caps it at the available amount, then asks the activity to recompute interest. It reads the
 * activity's amountInput and treasureDetail directly, so both must be set before any text change.
 */
package com.norrerio.ui.investment.finances;

import android.text.Editable;
import android.text.TextWatcher;

import com.norrerio.utils.MoneyUtils;
import com.norrerio.utils.NumberParser;

/**
 * 转出金额输入框监听器
 */
class BusinessBaoOutAmountWatcher implements TextWatcher {

	final BusinessBaoOutActivity activity;

	BusinessBaoOutAmountWatcher(BusinessBaoOutActivity activity) {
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
		String expr = s.toString().trim();
		//限制只能输入小数点后两位
		if (expr.contains(".") && expr.substring(expr.indexOf(".") + 1).length() > 2) {
			// Cuts everything after the second decimal digit, so "12.345" becomes "12.34". setText
			// fires this watcher again, and that nested pass finds at most two decimals.
			expr = expr.substring(0, expr.indexOf(".") + 3);
			activity.amountInput.setText(expr);
			activity.amountInput.setSelection(expr.length());
		}
		//最大转出金额
		double max = Math.max(activity.treasureDetail.getUserAvailableOut(), 0);
		if (NumberParser.parseDouble(expr) > max) {
			activity.amountInput.setText("" + MoneyUtils.MoneyFormat.format(max));
			activity.amountInput.setSelection(activity.amountInput.getText().toString().trim().length());
		}
		// Runs on every edit, after any correction above has been written back.
		activity.calculateInterest();
	}
}
