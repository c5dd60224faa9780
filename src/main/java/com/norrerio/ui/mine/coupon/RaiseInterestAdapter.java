/*
 * Shows rate-raise tickets as item_raise_interest rows, using ObjectListAdapter for storage and
 * RaiseInterestViewHolder to cache each row's views. getView splits the usage memo into up to
 * three text lines, formats the validity dates and styles the row by status. Received tickets use
 * the normal background; expired and partly used ones are greyed, with a badge that tells the two
 * apart. This adapter never touches the check box.
 */
package com.norrerio.ui.mine.coupon;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.norrerio.R;
import com.norrerio.beans.RaiseInterest;
import com.norrerio.utils.DateUtils;
import com.norrerio.utils.MoneyUtils;

import java.text.SimpleDateFormat;
import java.util.List;

public class RaiseInterestAdapter extends ObjectListAdapter<RaiseInterest> {
	private Context context;

	public RaiseInterestAdapter(Context context, List<RaiseInterest> items) {
		this.context=context;
		this.items=items;
	}

	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public RaiseInterest getItem(int position) {
		return items.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		RaiseInterestViewHolder vh;
		if(convertView==null){
			convertView=LayoutInflater.from(context).inflate(R.layout.item_raise_interest, null);
			vh=new RaiseInterestViewHolder(convertView);
			convertView.setTag(vh);
		}else{
			// Assumes every recycled row was inflated here and so carries a
			// RaiseInterestViewHolder tag.
			vh=(RaiseInterestViewHolder)convertView.getTag();
		}
		RaiseInterest item=getItem(position);
		String mUseMemo = item.getUseMemo();
		// Cleared before parsing so a recycled row keeps no leftover text when the new memo has
		// fewer parts.
		vh.horizonText.setText("");
		vh.bidText.setText("");
		vh.investAmountText.setText("");
		if(!TextUtils.isEmpty(mUseMemo)){
			// "a；b;c" becomes "a;b;c" and fills all three lines; "a;b" fills horizon and bid;
			// "a;;" gives one part because split drops trailing empty strings.
			String[] splits = mUseMemo.replace("；", ";").split(";");
			if(splits.length>2){
				vh.horizonText.setText(splits[0].trim());
				vh.bidText.setText(splits[1].trim());
				vh.investAmountText.setText(splits[2].trim());
			}else if(splits.length>1){
				vh.horizonText.setText(splits[0].trim());
				vh.bidText.setText(splits[1].trim());
			}else if(splits.length>0){
				vh.horizonText.setText(splits[0].trim());
			}
		}
		SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy.MM.dd");
		String start = DateUtils.getTime(item.getStartTime(), simpleDateFormat);
		String end = DateUtils.getTime(item.getEndTime(), simpleDateFormat);
		// Only end is null-checked; an end date containing 9999 shows the permanent label,
		// otherwise start and end are joined, with "null" shown for a missing start.
		if (end!=null&&end.contains("9999")) { // 永久有效
			vh.validityText.setText("永久有效");
		} else {
			vh.validityText.setText("有效期:" + start + "至" + end);
		}
		// The boolean passed to applyUsedStyle picks the badge: true gives the expired icon, false
		// the used icon. Any other status leaves the row's previous styling as it was.
		if(TextUtils.equals("receive_not_use", item.getStatus())){
			applyReceivedStyle(vh);
		}else if(TextUtils.equals("expired", item.getStatus())){
			applyUsedStyle(vh, true);
		}else if(TextUtils.equals("partial_use", item.getStatus())){
			applyUsedStyle(vh, false);
		}
		vh.amountText.setText("+"+MoneyUtils.formatRate(item.getAmount()));
		return convertView;
	}

	private void applyReceivedStyle(RaiseInterestViewHolder vh) {
		vh.memoLayout.setBackgroundResource(R.drawable.bg_raise_interest);
		vh.statusIcon.setVisibility(View.GONE);
		vh.bidText.setTextColor(context.getResources().getColor(R.color.coupon_text_active));
		vh.horizonText.setTextColor(context.getResources().getColor(R.color.coupon_text_active));
		vh.investAmountText.setTextColor(context.getResources().getColor(R.color.coupon_text_active));
		vh.validityText.setTextColor(context.getResources().getColor(R.color.coupon_text_inactive));
	}

	/**
	 * status true sets the expired badge and false the used badge; either way the icon is made
	 * visible after its image is set.
	 */
	private void applyUsedStyle(RaiseInterestViewHolder vh, boolean status) {
		vh.memoLayout.setBackgroundResource(R.drawable.bg_raise_interest_gray);
		vh.bidText.setTextColor(context.getResources().getColor(R.color.coupon_text_inactive));
		vh.horizonText.setTextColor(context.getResources().getColor(R.color.coupon_text_inactive));
		vh.investAmountText.setTextColor(context.getResources().getColor(R.color.coupon_text_inactive));
		vh.validityText.setTextColor(context.getResources().getColor(R.color.coupon_text_inactive));
		if(status){
			vh.statusIcon.setImageResource(R.drawable.icon_expired);
		}else{
			vh.statusIcon.setImageResource(R.drawable.icon_used);
		}
		vh.statusIcon.setVisibility(View.VISIBLE);
	}


}
