/*
 * Holds the seven TextViews of one TurnOutedAdapter row for reuse.
 */
package com.norrerio.ui.mine.creditor;

import android.widget.TextView;

class ViewHolder{
	TextView 	titleLabel,
				rateLabel,
				periodLabel,
				interestLabel,
				priceLabel,
				deadlineLabel,
				statusLabel;
}
