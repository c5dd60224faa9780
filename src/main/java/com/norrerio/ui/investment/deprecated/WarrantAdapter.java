/*
 * List adapter that shows each WarrantItem as a label and value pair. It inflates a row, and
 * caches its views in a WarrantViewHolder, only when no recycled view is given.
 */
package com.norrerio.ui.investment.deprecated;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.norrerio.R;
import com.norrerio.beans.WarrantItem;
import com.norrerio.widgets.WarrantTextViewHeightPlus;

import java.util.List;

@Deprecated
public class WarrantAdapter extends BaseAdapter{
	
	private LayoutInflater inflater =null;
	
	Context context;
	
	List<WarrantItem> items;
	
	/**
	 * This constructor leaves items unset, so the list must be assigned before getCount is called,
	 * or that call throws NullPointerException.
	 */
	public  WarrantAdapter(Context context){
		this.context = context;
		inflater = LayoutInflater.from(context);
	}
	public  WarrantAdapter(Context context, List<WarrantItem> items){
		this.context = context;
		inflater = LayoutInflater.from(context);
		this.items = items;
		
	}

	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public WarrantItem getItem(int position) {
		return items.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		WarrantViewHolder viewHolder;
		// 如果缓存convertView为空，则需要创建View
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.tender_detail_warrant_item,
					parent,false);	
			viewHolder = new WarrantViewHolder(this);
			viewHolder.labelView = (TextView) convertView.findViewById(R.id.warrant_label);
			viewHolder.valueView = (WarrantTextViewHeightPlus) convertView.findViewById(R.id.warrant_value);
			convertView.setTag(viewHolder);
		} else {
			// A recycled row always carries the holder stored when it was inflated, so this cast
			// holds.
			viewHolder = (WarrantViewHolder) convertView.getTag();
		}
		WarrantItem item = getItem(position);
		viewHolder.labelView.setText(item.getLabel());
		viewHolder.valueView.setText(item.getValue());
		return convertView;
	}
}
