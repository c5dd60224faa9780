/*
 * Adapts a list of AutoBid records to list_item_invest_records rows, each showing a masked login
 * name, the bid amount and the bid time. The constructor keeps the caller's list by reference, so
 * add and removeAll change that same list. Neither method calls notifyDataSetChanged, so callers
 * must. getView reuses a recycled row together with the InvestRecordViewHolder stored in its tag.
 */
package com.norrerio.ui.investment.deprecated;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.norrerio.R;
import com.norrerio.beans.AutoBid;
import com.norrerio.utils.DateUtils;
import com.norrerio.utils.MoneyUtils;

import java.util.List;

/**
 * 投资记录列表适配器
 */
@Deprecated
public class InvestRecordAdapter extends BaseAdapter {

    private Context context;
    private List<AutoBid> records;
    private LayoutInflater inflater = null;

    public InvestRecordAdapter(Context context, List<AutoBid> records) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        this.records = records;
    }

    public void add(AutoBid autoBid) {
        records.add(autoBid);
    }

    public void removeAll() {

        records.clear();
    }

    @Override
    public int getCount() {
        return records.size();
    }

    @Override
    public AutoBid getItem(int position) {
        return records.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The row's position is used as its id.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        InvestRecordViewHolder holder;
        // A fresh row is inflated and its three TextViews are cached in a holder stored as the
        // row's tag. Recycled rows skip the findViewById lookups.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.list_item_invest_records, parent, false);
            holder = new InvestRecordViewHolder(this);
            holder.nameView = (TextView) convertView.findViewById(R.id.item_invest_record_name);
            holder.amountView = (TextView) convertView.findViewById(R.id.text_amount);
            holder.timeView = (TextView) convertView.findViewById(R.id.item_invest_record_time);
            convertView.setTag(holder);
        } else {
            holder = (InvestRecordViewHolder) convertView.getTag();
        }
        AutoBid record = getItem(position);

        int length = record.getLoginName().length();
        // Only the first and last characters are kept around "***", so "zhang" becomes "z***g" and
        // a one-character name "a" becomes "a***a".
        String name = record.getLoginName().substring(0, 1) + "***"
                + record.getLoginName().substring(length - 1, length);
        holder.nameView.setText(name);
        // Amounts of 10000 or more are divided by 10000 and given the wan unit, so 50000 is
        // formatted as 5 followed by money_unit_wan. Smaller amounts keep the yuan unit.
        if (record.getAmount() >= 10000) {
            holder.amountView.setText(MoneyUtils.MoneyFormat.format(record.getAmount() / 10000)
                    + context.getString(R.string.money_unit_wan));
        } else {
            holder.amountView.setText(MoneyUtils.MoneyFormat.format(record.getAmount())
                    + context.getString(R.string.money_unit_yuan));
        }
        holder.timeView.setText(DateUtils.getTime(record.getBidTime()));
        return convertView;
    }
}
