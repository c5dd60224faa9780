/*
 * Binds failed-loan records to list rows. The list passed in is held by reference, so addAll and
 * removeAll change the caller's list, and callers must call notifyDataSetChanged afterwards.
 * getView reuses rows through a LoanFailureViewHolder stored as the row's tag, and scales each
 * amount to a unit string.
 */
package com.norrerio.ui.mine.loan;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.norrerio.R;
import com.norrerio.beans.LoanInfo;
import com.norrerio.utils.InvestEnum;
import com.norrerio.utils.MoneyUtils;

import java.util.List;

/**
 * 借款失败项目列表
 */
public class LoanFailureAdapter extends BaseAdapter{
	
	private List<LoanInfo> loans;
	private Context context;
	private LayoutInflater inflater;
	private InvestEnum investType;
	
	public LoanFailureAdapter(List<LoanInfo> loans,Context context,InvestEnum investType) {
		this.loans = loans;
		this.context = context;
		this.investType = investType;
		inflater= LayoutInflater.from(context);
	}
	
	/**
	 * Appends without notifying; LoanFailureCallback calls notifyDataSetChanged after this.
	 */
	public void addAll(List<LoanInfo> list) {
		loans.addAll(list);
	}
	
	public void removeAll() {
		loans.clear();
	}
	
	@Override
	public int getCount() {
		return loans.size();
	}

	@Override
	public LoanInfo getItem(int position) {
		return loans.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The position doubles as the id, so an id names a slot rather than a loan and shifts when
		// a refresh clears the list.
		return position;
	}

	@SuppressLint("SimpleDateFormat")
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		final LoanInfo item =getItem(position);
		LoanFailureViewHolder holder =null;
		// A new row is inflated and its views are looked up once; a recycled row brings its holder
		// back through getTag.
		if (null ==convertView) {
			convertView =inflater.inflate(R.layout.listview_item_loan_failure, parent,false);
			holder =new LoanFailureViewHolder(this);
			holder.tagView = (TextView)convertView.findViewById(R.id.tv_loan_tag);
			holder.labelView =(TextView)convertView.findViewById(R.id.tv_loan_failure_label);
			holder.publishTimeView =(TextView)convertView.findViewById(R.id.tv_loan_project_publish_time);
			holder.titleView =(TextView)convertView.findViewById(R.id.tv_loan_project_title);
			holder.amountView =(TextView)convertView.findViewById(R.id.tv_loan_project_total_amount);
			holder.yearRateView =(TextView)convertView.findViewById(R.id.tv_loan_project_annual_rate);
			holder.reasonView =(TextView)convertView.findViewById(R.id.tv_loan_failure_reason);
			holder.arrowView = (ImageView)convertView.findViewById(R.id.iv_right_arrow);
			convertView.setTag(holder);
		}else {
			holder =(LoanFailureViewHolder)convertView.getTag();
		}
		// Text and size are set on every bind because a recycled row keeps whatever the previous
		// item set.
		holder.labelView.setTextSize(12);
		holder.titleView.setText(item.getTitle());
		holder.labelView.setText(context.getString(R.string.loan_fail_reason));
		holder.yearRateView.setText(MoneyUtils.getString(item.getYearRateP()));
		holder.reasonView.setText(item.getNopassReason());
		holder.publishTimeView.setText(item.getPublishTimeStr());
		// The amount is divided by the largest threshold it reaches and the matching unit string
		// is appended. For example, 25,000,000 fails the 100,000,000 test but passes 10,000,000,
		// giving 2.5 with unit_thousand, while 9,999 falls through unscaled with unit_yuan.
		if (item.getAmount() >= 100000000) {
			holder.amountView.setText(MoneyUtils.MoneyFormat.format(item.getAmount() / 100000000.0)+context.getString(R.string.unit_yi));
		}else if (item.getAmount() >= 10000000) {
			holder.amountView.setText(MoneyUtils.MoneyFormat.format(item.getAmount() / 10000000.0)+context.getString(R.string.unit_thousand));
		}else if (item.getAmount() >= 10000) {
			holder.amountView.setText(MoneyUtils.MoneyFormat.format(item.getAmount() / 10000.0)+context.getString(R.string.unit_ten_thousand));
		}else {
			holder.amountView.setText(MoneyUtils.MoneyFormat.format(item.getAmount())+context.getString(R.string.unit_yuan));
		}
		// Only LOAN_FAILURE hides the tag and arrow; other types leave them as inflated or as a
		// recycled row left them.
		switch (investType) {
		case LOAN_FAILURE:
			holder.tagView.setVisibility(View.GONE);
			holder.arrowView.setVisibility(View.GONE);
			break;
		default:
			break;
		}
		
		return convertView;
	}
}
