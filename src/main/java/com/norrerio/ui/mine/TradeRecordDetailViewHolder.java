/*
 * Caches a detail row's four text views, kept in the row tag, so reused rows skip the lookups.
 */
package com.norrerio.ui.mine;

import android.widget.TextView;

class TradeRecordDetailViewHolder {
    TextView typeView;
    TextView balanceView;
    TextView timeView;
    TextView amountView;

    final TradeRecordDetailAdapter adapter;

    TradeRecordDetailViewHolder(TradeRecordDetailAdapter adapter) {
        this.adapter = adapter;
    }
}
