/*
 * Holds the nine views of one item_coupon row for MixedListAdapter, so a recycled row skips the
 * lookups and its tag's type tells which layout it holds.
 */
package com.norrerio.ui.mine.coupon;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.norrerio.R;

class CouponRowHolder {
	TextView bidText;
	TextView horizonText;
	TextView investAmountText;
	TextView amountText;
	TextView validityText;
	CheckBox checkBox;
	TextView sourceText;
	ImageView statusIcon;
	View container;

	/**
	 * Every lookup expects the id to exist in v; a missing id leaves that field null and the cast
	 * views must match their declared widget types.
	 */
	public CouponRowHolder(View v) {
		bidText = (TextView) v.findViewById(R.id.tv_bid);
		horizonText = (TextView) v.findViewById(R.id.tv_horizon);
		investAmountText = (TextView) v.findViewById(R.id.tv_invest_amount);
		amountText = (TextView) v.findViewById(R.id.tv_amount);
		validityText = (TextView) v.findViewById(R.id.tv_validity);
		checkBox = (CheckBox) v.findViewById(R.id.cb_select);
		sourceText = (TextView) v.findViewById(R.id.tv_source);
		statusIcon = (ImageView) v.findViewById(R.id.iv_status_icon);
		container = v.findViewById(R.id.rl_container);
	}
}
