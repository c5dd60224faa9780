/*
 * Holds the child views of one investment row, which InvestRecordAdapter.getView looks up and
 * stores as the row's tag so recycled rows can be rebound without repeating the lookups. The
 * adapter fills the view fields directly; the constructor sets only the adapter reference.
 */
package com.norrerio.ui.mine.invest;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

class InvestRecordViewHolder {
	ImageView arrowIcon;
	ImageView statusIcon;
	final InvestRecordAdapter adapter;
	TextView yearRate;
	TextView nextTime;
	TextView collectedAmount;
	TextView bidUnit;
	TextView number;
	TextView statusText;
	TextView title;
	TextView bidAmount;
	TextView rewardText;
	TextView collectedUnit;
	TextView paymentDetailLink;
	TextView labelLoanTerm;
	TextView labelNextRepay;
	TextView labelRemaining;
	RelativeLayout actionLayout;
	LinearLayout container;
	TextView labelRate;
	LinearLayout repaymentInfo;
	RelativeLayout repaymentLayout;
	TextView contractLink;
	View divider;
	TextView voucher;
	TextView interestPaper;
	TextView transferButton;

	InvestRecordViewHolder(InvestRecordAdapter adapter) {
		this.adapter = adapter;
	}
}
