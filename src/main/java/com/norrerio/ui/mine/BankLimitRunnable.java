/*
 * When run, scrolls the recharge screen down, but only if the activity's stored card number still
 * matches the one in the card entry view. The target is 34 dp in fast-pay mode and 153 dp
 * otherwise, converted to pixels.
 */
package com.norrerio.ui.mine;

import com.norrerio.utils.DensityUtils;

class BankLimitRunnable implements Runnable {
	
	final RechargeActivity activity;
	
	BankLimitRunnable(RechargeActivity a){
		this.activity = a;
	}

	@Override
	public void run() {
		if (activity.cardNumber.equals(activity.cardVerifyView.getBankCardNum())) {
			if (activity.fastPay) {
				activity.scrollView.smoothScrollTo(0,DensityUtils.dip2px(activity,
						34));
			} else {
				activity.scrollView.smoothScrollTo(0,DensityUtils.dip2px(activity,
						153));
			}
		}
	}
	
}
