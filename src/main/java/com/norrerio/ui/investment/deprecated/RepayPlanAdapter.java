/*
 * List adapter that shows one repayment row per RepaymentPlan, using the view-holder pattern. A
 * row is inflated, and its four text views cached in a RepayPlanViewHolder, only when no recycled
 * view is offered. The list passed in is kept by reference, so add and removeAll change the
 * caller's list as well.
 */
package com.norrerio.ui.investment.deprecated;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.norrerio.R;
import com.norrerio.beans.RepaymentPlan;
import com.norrerio.utils.MoneyUtils;

import java.util.List;

@Deprecated
public class RepayPlanAdapter extends BaseAdapter{
	
	private Context context;

	private LayoutInflater inflater = null;

	private List<RepaymentPlan> repayList = null;

	public RepayPlanAdapter(Context context,List<RepaymentPlan> repayList){
		this.context = context;
		inflater = LayoutInflater.from(context);
		this.repayList = repayList;
	}
	
	/**
	 * Neither add nor removeAll notifies observers, so callers must call notifyDataSetChanged
	 * before the list view redraws.
	 */
	public void add(RepaymentPlan repaymentPlan){
		repayList.add(repaymentPlan);
	}
	
	public void removeAll(){
		repayList.clear();
	}

	@Override
	public int getCount() {
		return repayList.size();
	}

	@Override
	public RepaymentPlan getItem(int position) {
		return repayList.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The position doubles as the id, so ids do not stay attached to an item when the list
		// changes.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		RepayPlanViewHolder viewHolder;
		// 如果缓存convertView为空，则需要创建View
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.tender_detail_repayplan_item,
					parent,false);	
			viewHolder = new RepayPlanViewHolder(this);
			viewHolder.repayTimeView = (TextView) convertView.findViewById(R.id.repay_investor_item);
			viewHolder.principalView = (TextView) convertView.findViewById(R.id.repay_principal_item);
			viewHolder.interestView = (TextView) convertView.findViewById(R.id.repay_interest_item);
			viewHolder.statusView = (TextView) convertView.findViewById(R.id.status_icon);
			convertView.setTag(viewHolder);
		} else {
			// A recycled view always carries the holder attached when it was inflated, which is
			// what makes this cast hold.
			viewHolder = (RepayPlanViewHolder) convertView.getTag();
		}
		RepaymentPlan repay = getItem(position);
		viewHolder.repayTimeView.setText(repay.getRepayTime());
		
		// A principal of 10000 or more is divided by 10000 and gets the larger unit string; for
		// example, 30000 is formatted as 3, while 9999 keeps the yuan unit. Interest is formatted
		// with no unit.
		if(repay.getPrincipal()>=10000){
			viewHolder.principalView.setText(MoneyUtils.MoneyFormat.format(repay.getPrincipal()/10000)+context.getString(R.string.investing_hundred_million_yuan));
		}else{
			viewHolder.principalView.setText(MoneyUtils.MoneyFormat.format(repay.getPrincipal())+context.getString(R.string.rmb_yuan));
		}
		viewHolder.interestView.setText(MoneyUtils.MoneyFormat.format(repay.getInterest()));
		viewHolder.statusView.setText(repay.getStatus());

		return convertView;
	}

}
