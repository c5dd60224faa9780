/*
 * Holds the four views of one bank card row so BankCardAdapter can refill a recycled row without
 * calling findViewById again.
 */
package com.norrerio.ui.mine;

import android.widget.ImageView;
import android.widget.TextView;

class BankCardViewHolder {
	final RechargeActivity activity;
	
	BankCardViewHolder(RechargeActivity a){
		this.activity = a;
	}
	
	TextView titleView;
	TextView subtitleView;
	ImageView iconView;
	TextView tipView;
}
