/*
 * Caches a record row's name, amount and time TextViews so recycled rows skip view lookups, along
 * with the adapter that created it.
 */
package com.norrerio.ui.investment.deprecated;

import android.widget.TextView;

class InvestRecordViewHolder {

    final InvestRecordAdapter adapter;

    InvestRecordViewHolder(InvestRecordAdapter adapter) {
        this.adapter = adapter;
    }

    TextView nameView;
    TextView amountView;
    TextView timeView;
}
