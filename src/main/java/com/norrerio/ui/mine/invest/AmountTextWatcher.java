/*
 * Forwards each edit of the transfer amount field to TurnOutActivity.formatAmountInput, which
 * clears or trims invalid input; onTextChanged is the only callback here that does any work.
 */
package com.norrerio.ui.mine.invest;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * 金额输入监听器
 */
class AmountTextWatcher implements TextWatcher {
	/** 申请债权转让的activity对象*/
	final TurnOutActivity activity;
	
	
	/**
	 * 构造一个金额输入监听器
	 * @param activity 申请债权转让的activity对象
	 */
	AmountTextWatcher(TurnOutActivity activity) {
		this.activity = activity;
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {

	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
		// The text is trimmed before it is checked. formatAmountInput may call setText on this
		// same field, and that fires this watcher again with the corrected value.
		activity.formatAmountInput(s.toString().trim());
	}

	@Override
	public void afterTextChanged(Editable s) {

	}
	
}
