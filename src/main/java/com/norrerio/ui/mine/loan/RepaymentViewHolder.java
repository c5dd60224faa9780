/*
 * Caches the views of one repayment period row: expected and real repayment times; principal,
 * interest, overdue fee and penalty values with their labels; a status icon; and the layouts
 * grouping the fees, in both normal and small variants.
 */
package com.norrerio.ui.mine.loan;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

class RepaymentViewHolder {

	final RepaymentDetailAdapter adapter;

	RepaymentViewHolder(RepaymentDetailAdapter adapter) {
		this.adapter = adapter;
	}

	TextView periodView;
	TextView principalLabelView;
	TextView expectRepayTimeView;
	TextView principalView;
	TextView interestView;
	TextView interestLabelView;
	TextView overdueFeeView;
	TextView overdueFeeLabelView;
	TextView penaltyView;
	TextView penaltyLabelView;
	TextView realRepayTimeView;
	TextView repayStatusLabelView;
	ImageView statusIconView;
	LinearLayout overdueFeeLayout;
	LinearLayout penaltyLayout;
	LinearLayout feesLayout;
	LinearLayout overdueFeeLayoutSmall;
	LinearLayout penaltyLayoutSmall;
}
