/*
 * Caches the views of one SettledInvestAdapter row, so they are looked up once per row and not on
 * every bind, and keeps a reference to the adapter that owns it.
 */
package com.norrerio.ui.mine.invest;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * 已结清标的：视图持有者
 */
class SettledInvestViewHolder {
    final SettledInvestAdapter adapter;
    TextView titleText, statusText, rateText, periodText, dateText, profitText, amountText;
    ImageView arrowImage;
    LinearLayout detailLayout;
    TextView ownerText, detailText, actionText;

    SettledInvestViewHolder(SettledInvestAdapter adapter) {
        this.adapter = adapter;
    }
}
