/*
 * Caches the views of one item_raise_interest row for MixedListAdapter; the tag's type lets
 * getView tell a rate-raise row from a coupon row when recycling.
 */
package com.norrerio.ui.mine.coupon;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.norrerio.R;

class RaiseInterestRowHolder {
		public TextView horizonText;// 投资期限
		public TextView bidText;// 加息券专用，起投额+投资期限（标的）
		public TextView amountText;// 加息金额或者百分比
		public TextView investAmountText;// 投资金额
		public TextView validityText;
		public CheckBox checkBox;
		public ImageView statusIcon;
		public LinearLayout memoLayout;

		/**
		 * Requires ll_memo in the inflated layout to be a LinearLayout and each other id to match
		 * its declared widget type, or the cast fails.
		 */
		public RaiseInterestRowHolder(View v) {
			checkBox = (CheckBox) v.findViewById(R.id.cb_select);
			amountText = (TextView) v.findViewById(R.id.tv_amount);
			validityText = (TextView) v.findViewById(R.id.tv_validity);
			bidText = (TextView) v.findViewById(R.id.tv_bid);
			horizonText = (TextView) v.findViewById(R.id.tv_horizon);
			investAmountText = (TextView) v.findViewById(R.id.tv_invest_amount);
			statusIcon = (ImageView) v.findViewById(R.id.iv_status_icon);
			memoLayout = (LinearLayout) v.findViewById(R.id.ll_memo);
		}
	}
