/*
 * Adapter for the detailed trade record list, backed by the caller's list in the same way as
 * TradeRecordAdapter. Each row shows type, balance, time and a signed amount: when the incoming
 * amount is at least the outgoing amount, the row shows "+" and the incoming amount in red;
 * otherwise it shows "-" and the outgoing amount in a different fixed color.
 */
package com.norrerio.ui.mine;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.norrerio.R;
import com.norrerio.beans.TradeRecord;

import java.util.ArrayList;
import java.util.List;

public class TradeRecordDetailAdapter extends BaseAdapter {

    private List<TradeRecord> records = new ArrayList<TradeRecord>();

    private LayoutInflater inflater;

    public TradeRecordDetailAdapter(List<TradeRecord> classes, Context context) {
        this.records = classes;
        inflater = LayoutInflater.from(context);
    }

    public void addAll(List<TradeRecord> recordList) {
        records.addAll(recordList);
    }

    public void removeAll() {
        records.clear();
    }

    @Override
    public int getCount() {
        return records.size();
    }

    @Override
    public TradeRecord getItem(int position) {
        return records.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        TradeRecordDetailViewHolder viewHolder = null;
        if (view == null) {
            // The row is inflated with the parent but not attached to it, so the list adds it
            // using its own layout params.
            view = inflater.inflate(R.layout.item_trade_record, parent, false);
            viewHolder = new TradeRecordDetailViewHolder(this);
            viewHolder.typeView = (TextView) view.findViewById(R.id.investTypeName);
            viewHolder.balanceView = (TextView) view.findViewById(R.id.investBalanceCount);
            viewHolder.timeView = (TextView) view.findViewById(R.id.happenTime);
            viewHolder.amountView = (TextView) view.findViewById(R.id.amount);
            view.setTag(viewHolder);
        } else {
            viewHolder = (TradeRecordDetailViewHolder) view.getTag();
        }

        TradeRecord record = getItem(position);
        if (record != null) {
            viewHolder.typeView.setText(record.getTransTypeName());
            viewHolder.balanceView.setText(record.getBalanceCount());
            viewHolder.timeView.setText(record.getHappenTime());
            viewHolder.amountView.setText(record.getAmountIn());
            // 轉入
            if (Double.valueOf(record.getAmountIn().toString()) - Double.valueOf(record.getAmountOut().toString()) >= 0) {
                viewHolder.amountView.setText("+" + record.getAmountInString());
                // Both branches set the color, so a recycled row never keeps the color of the
                // record it showed before.
                viewHolder.amountView.setTextColor(Color.RED);
            }
            // 轉出
            else {
                viewHolder.amountView.setText("-" + record.getAmountOutString());
                viewHolder.amountView.setTextColor(0xFF6CB001);
            }
        }

        return view;
    }

}
