/*
 * Holds one bank-card row's views, so BankCardAdapter can reuse them through the row's tag without
 * repeated lookups.
 */
package com.norrerio.ui.mine.withdraw;

import android.widget.ImageView;
import android.widget.TextView;

class BankCardViewHolder {
	final BankCardAdapter adapter;
	
    BankCardViewHolder(BankCardAdapter param)
    {
       this.adapter = param;
    }

	/**
	 * Visible only on the selected row.
	 */
	TextView indicator;

	ImageView icon;

	/** 银行名称 */
	TextView bankName;

	/** 卡号 */
	TextView cardNumber;
}
