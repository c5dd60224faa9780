/*
 * Caches every view of one investment row: the title and icons, the rate, term and amount texts
 * with their labels, and the timing texts. It also holds a RoundCornerProgressBar with its layout,
 * the voucher and interest-paper texts, and the action, repayment and parameter layouts. All of
 * these start null and are tied to the InvestListAdapter passed to the constructor.
 */
package com.norrerio.ui.mine.invest;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.norrerio.widgets.RoundCornerProgressBar;

/**
 * 投标列表项的ViewHolder
 */
class InvestItemViewHolder {
	final InvestListAdapter adapter;

	TextView title;
	ImageView arrowIcon;
	ImageView statusIcon;
	ImageView tagIcon;
	TextView yearRateText;
	TextView monthsText;
	TextView typeText;
	TextView amountText;
	TextView unitText;
	TextView progressText;
	TextView rewardText;
	TextView termLabel;
	TextView monthsLabel;
	TextView amountLabel;
	TextView investLabel;
	TextView remainingLabel;
	TextView remainingTimeText;
	TextView bidTimeText;
	RelativeLayout progressLayout;
	RoundCornerProgressBar progressBar;
	TextView voucherText;
	TextView interestPaperText;
	LinearLayout actionLayout;
	LinearLayout repaymentLayout;
	LinearLayout paramsLayout;

	InvestItemViewHolder(InvestListAdapter adapter) {
		this.adapter = adapter;
	}
}
