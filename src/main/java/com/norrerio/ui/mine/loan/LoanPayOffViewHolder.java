/*
 * Holds the views of one loan row, together with the LoanRecordAdapter passed to its constructor.
 */
package com.norrerio.ui.mine.loan;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

class LoanPayOffViewHolder  {
	final LoanRecordAdapter adapter;
	LoanPayOffViewHolder(LoanRecordAdapter adapter){
		this.adapter=adapter;
	}
	/**
	 * These fields are filled once per inflated row and then reused whenever that row view is
	 * recycled.
	 */
	TextView titleView,statusView,rateView,loanAmountView,loanUnitView,repayUnitView,repayAmountView,rateLabelView,tagView;
	TextView contractButton, detailButton,contractLabelView,repayDateLabelView,periodView,repayLabelView,repayTimeView;
	ImageView statusIcon,arrowIcon;
	RelativeLayout repayLayout,periodLayout;
	LinearLayout actionsLayout;
	View divider;
}
