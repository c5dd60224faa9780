/*
 * List adapter for account detail trade records, backed by the list passed by the caller, which
 * addAll and removeAll change in place. getView reuses rows through a TradeRecordViewHolder kept
 * in the view tag and fills in type, time and the incoming amount followed by a yuan suffix.
 */
package com.norrerio.ui.mine;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.norrerio.R;
import com.norrerio.beans.TradeRecord;

import java.util.ArrayList;
import java.util.List;

public class TradeRecordAdapter extends BaseAdapter {

    private List<TradeRecord> records = new ArrayList<TradeRecord>();

    private LayoutInflater inflater;

    /**
     * The caller's list is kept rather than copied, so later changes made through either reference
     * show up here.
     */
    public TradeRecordAdapter(List<TradeRecord> classes, Context context) {
        this.records = classes;
        inflater = LayoutInflater.from(context);
    }

    /**
     * This only appends; notifyDataSetChanged must be called for the list view to redraw.
     */
    public void addAll(List<TradeRecord> records) {
        this.records.addAll(records);
    }

    public void removeAll() {
        this.records.clear();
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
        TradeRecordViewHolder viewHolder = null;
        // A null view means there is no recycled row, so one is inflated and its views are looked
        // up once; recycled rows reuse the stored holder.
        if (view == null) {
            view = inflater.inflate(R.layout.item_account_detail_list, parent, false);
            viewHolder = new TradeRecordViewHolder(this);
            viewHolder.typeView = (TextView) view.findViewById(R.id.trade_record_type);
            viewHolder.timeView = (TextView) view.findViewById(R.id.trade_record_time);
            viewHolder.amountView = (TextView) view.findViewById(R.id.trade_record_amount);
            view.setTag(viewHolder);
        } else {
            viewHolder = (TradeRecordViewHolder) view.getTag();
        }

        TradeRecord record = getItem(position);
        if (record != null) {
            viewHolder.typeView.setText(record.getTransTypeName());
            viewHolder.timeView.setText(record.getHappenTime());
            viewHolder.amountView.setText(record.getAmountIn());
            // Both amounts are parsed before the final label is set, and a text that is not a
            // number throws NumberFormatException.
            double amountIn = Double.valueOf(record.getAmountIn().toString());
            double amountOut = Double.valueOf(record.getAmountOut().toString());
            viewHolder.amountView.setText(record.getAmountInString() + "元");
        }

        return view;
    }

}
