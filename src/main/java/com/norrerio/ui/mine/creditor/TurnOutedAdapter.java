/*
 * List adapter that renders each transferred-out creditor record as a row: project name, rates,
 * periods, principal plus interest, price, and a status with either a deadline or a deal time. It
 * works directly on the list passed to its constructor, so the caller's list and the adapter's
 * rows are the same object. Rows reuse their inflated views through ViewHolder, and each project
 * name gets a ProjectClickListener that opens that project's detail.
 */
package com.norrerio.ui.mine.creditor;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.norrerio.R;
import com.norrerio.beans.CreditorTurnOutedBean;
import com.norrerio.utils.MoneyUtils;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.List;

public class TurnOutedAdapter extends BaseAdapter{
	private List<CreditorTurnOutedBean> items;
	Context context;
	private LayoutInflater inflater;
	
	public TurnOutedAdapter(List<CreditorTurnOutedBean> items,Context context) {
		super();
		this.items = items;
		this.context = context;
		inflater = LayoutInflater.from(context);
	}
	
	/**
	 * Neither this method nor removeAll notifies the view, so callers must call
	 * notifyDataSetChanged afterwards.
	 */
	public void addAll(List<CreditorTurnOutedBean> items2){
		items.addAll(items2);
	}
	
	public void removeAll(){
		items.clear();
	}
	
	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public CreditorTurnOutedBean getItem(int position) {
		return items.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The position doubles as the id, so an item's id changes whenever rows before it are
		// added or removed.
		return position;
	}
	
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		// A new row is inflated and its views looked up once, then the holder is stored as the
		// view's tag so that recycled rows skip findViewById.
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.listitem_creditor_turnedout, parent,
					false);
			holder = new ViewHolder();
			holder.titleLabel = (TextView) convertView
					.findViewById(R.id.projectName_textview);
			holder.rateLabel = (TextView) convertView
					.findViewById(R.id.rate_textview);
			holder.periodLabel = (TextView) convertView
					.findViewById(R.id.creditAmount_textview);
			holder.interestLabel = (TextView) convertView
					.findViewById(R.id.account_textview);
			holder.priceLabel = (TextView) convertView
					.findViewById(R.id.amount_textview);
			holder.deadlineLabel = (TextView) convertView
					.findViewById(R.id.bidAmount_textview);
			holder.statusLabel = (TextView) convertView
					.findViewById(R.id.status_textview);
			convertView.setTag(holder);
		} else
			holder = (ViewHolder) convertView.getTag();

		CreditorTurnOutedBean item = getItem(position);
		holder.titleLabel.setText(item.getProjectName());
		// A new listener is set on every bind so that a recycled row opens the project of its
		// current item, not the one it first showed.
		holder.titleLabel.setOnClickListener(new ProjectClickListener(this, item));
		
		String rate = "年收益率："+item.getYearRateString()+"%";
		// The reward part is added only when its text is non-empty and its value is positive:
		// yearly 8.5 with reward 1.2 gives 年收益率：8.5%+1.2%, while reward 0 gives 年收益率：8.5%.
		if(!TextUtils.isEmpty(item.getRewardRateString()) && item.getRewardRate().doubleValue() > 0)
			rate +="+"+item.getRewardRateString()+"%";
		holder.rateLabel.setText(rate);
		
		holder.periodLabel.setText("转让期数："+item.getRemainPeriodNo() +"/"+ item.getZcount());
		// The shown amount is value plus interest accrued by days, formatted with
		// MoneyUtils.decimalFormat and then grouped with commas.
		holder.interestLabel.setText("转让本息："+MoneyUtils.addComma(MoneyUtils.decimalFormat.format(item.getValue().doubleValue()+item.getTransferInterestByDays().doubleValue())));
		holder.priceLabel.setText("转让价格："+item.getPrice());
		if("transferring".equals(item.getCreStatus())) {
		
				// 截止时间为发起转让后两天
				Calendar c = Calendar.getInstance();
				c.setTime(item.getTransferCreateTime());
				c.add(Calendar.DATE, 2);
				SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
				holder.deadlineLabel.setText("截止时间："+f.format(c.getTime()));
			
			holder.statusLabel.setText("转让中");
			holder.statusLabel.setBackgroundResource(R.drawable.creditor_zrz);
		}else if("transfered".equals(item.getCreStatus())) {
				holder.deadlineLabel.setText("成交时间："+item.getTransferDate());
			holder.statusLabel.setText("已转让");
			holder.statusLabel.setBackgroundResource(R.drawable.creditor_yzr);
		}
		
		return convertView;
	}
}
