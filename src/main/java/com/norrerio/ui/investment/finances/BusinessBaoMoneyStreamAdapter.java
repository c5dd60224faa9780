/*
 * Shows TransactionRecord rows for a fund-flow list using one of two row layouts, chosen by the
 * constructor flag. Income rows show the date and a plain amount. Other rows also show the type
 * and a signed amount. getView inflates a row only when there is none to reuse, and keeps a
 * MoneyStreamViewHolder in the row's tag.
 */
package com.norrerio.ui.investment.finances;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.norrerio.R;
import com.norrerio.beans.TransactionRecord;
import com.norrerio.utils.DateUtils;

import java.text.SimpleDateFormat;
import java.util.List;

public class BusinessBaoMoneyStreamAdapter extends BaseAdapter {

	private List<TransactionRecord> data;

	private Context context;
	/**
	 * Set from the constructor's isBudget argument. True selects the income layout and the
	 * plain-amount format.
	 */
	private boolean isIncome = false;

	public BusinessBaoMoneyStreamAdapter(Context context, List<TransactionRecord> data, boolean isBudget) {
		
		this.context = context;
		this.data = data;
		this.isIncome = isBudget;
	}
	
	public List<TransactionRecord> getmData()
	{
		return data;
	}
	
	/**
	 * Only swaps the reference. The list redraws after the caller calls notifyDataSetChanged.
	 */
	public void setmData(List<TransactionRecord> list)
	{
		this.data = list;
	}

	@Override
	public int getCount() {
		// A null list shows zero rows. getItem and getView still index data directly.
		return data == null ? 0 : data.size();
	}

	@Override
	public Object getItem(int position) {
		return data.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
	
		TransactionRecord record = data.get(position);

		MoneyStreamViewHolder holder = null;
		
		if(convertView == null){
			
			if(isIncome) {
				convertView = View.inflate(context, R.layout.moneystream_income_item, null);
			} else {
				convertView = View.inflate(context, R.layout.moneystream_budget_item, null);
			}
			holder = new MoneyStreamViewHolder(this,convertView);

			convertView.setTag(holder);
			
			
		}else{
			holder = (MoneyStreamViewHolder) convertView.getTag();
		}

		// Dates are shown as yyyy-MM-dd, and a new formatter is built for each bind.
		holder.dateView.setText(DateUtils.getTime(record.getOccurTime(),new SimpleDateFormat("yyyy-MM-dd")));
		if(isIncome){
			holder.amountView.setText(record.getAmountIn() + "元");
		}else{

			holder.typeView.setText(record.getTransType());

			// A non-zero incoming amount is shown as "+amountIn元", otherwise as "-amountOut元". For
			// example, amountIn 0 and amountOut 50 give "-50元".
			if(Double.valueOf(record.getAmountIn())!=0D) {
				holder.amountView.setText("+" + record.getAmountIn() + "元");
			}else{
				holder.amountView.setText("-" + record.getAmountOut() + "元");
			}
		}

		return convertView;
	}

}
