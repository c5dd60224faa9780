/*
 * Holds the date, amount and type text views of one fund-flow row. They are found by id once in
 * the constructor, so getView can refill a reused row without looking them up again. The adapter
 * fills typeView only for non-income rows.
 */
package com.norrerio.ui.investment.finances;

import android.view.View;
import android.widget.TextView;

import com.norrerio.R;

/**
 * 存放资金流水列表需显示的项
 */
class MoneyStreamViewHolder {

	final BusinessBaoMoneyStreamAdapter adapter;

	TextView dateView;
	TextView amountView;
	TextView typeView;

	MoneyStreamViewHolder(BusinessBaoMoneyStreamAdapter adapter, View convertView) {
		this.adapter = adapter;

		dateView = (TextView) convertView.findViewById(R.id.recordsmgr_date_view);
		amountView = (TextView) convertView.findViewById(R.id.recordsmgr_amount_view);
		typeView = (TextView) convertView.findViewById(R.id.recordsmgr_type_view);
	}
}
