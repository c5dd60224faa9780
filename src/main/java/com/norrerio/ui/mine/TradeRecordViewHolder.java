/*
 * Caches the three text views of an account detail row, kept in its tag for reuse.
 */
package com.norrerio.ui.mine;

import android.widget.TextView;

class TradeRecordViewHolder {
    TextView typeView;
    TextView timeView;
    TextView amountView;

    final TradeRecordAdapter adapter;

    TradeRecordViewHolder(TradeRecordAdapter adapter) {
        this.adapter = adapter;
    }
}
