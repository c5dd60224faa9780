/*
 * Passes every edit of the recharge amount field to the owning RechargeActivity. The activity
 * first checks the amount's format and then recomputes the recharge fee; the before and after
 * hooks do nothing.
 */
package com.norrerio.ui.mine;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * @Description: 用户充值页面文本框变化事件监听器
 */
class AmountTextWatcher implements TextWatcher {

		final RechargeActivity activity;
		
		AmountTextWatcher(RechargeActivity a){
			this.activity = a;
		}

		@Override
		public void beforeTextChanged(CharSequence s, int start, int count,
				int after) {
		}

		@Override
		public void onTextChanged(CharSequence s, int start, int before,
				int count) {
			activity.checkAmountFormat(s.toString());
			activity.updateRechargeFee();
		}

		@Override
		public void afterTextChanged(Editable s) {
		}
	}
