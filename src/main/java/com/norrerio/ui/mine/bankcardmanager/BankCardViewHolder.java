/*
 * Caches the row views that BankCardManageAdapter.getView looks up once per inflated row and keeps
 * as the row tag.
 */
package com.norrerio.ui.mine.bankcardmanager;

import android.widget.ImageView;
import android.widget.TextView;

/**
 * bank card info holder
 */
class BankCardViewHolder {

	final BankCardManageAdapter adapter;
	TextView bankName;
	ImageView bankIcon;
	TextView cardNum;
	TextView realName;
	TextView idCard;

	BankCardViewHolder(BankCardManageAdapter adapter) {
		this.adapter = adapter;
	}

}
