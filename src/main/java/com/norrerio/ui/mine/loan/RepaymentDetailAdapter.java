/*
 * Builds one list row per repayment period, showing period number, expected and actual repayment
 * times, principal, interest, overdue management fee, penalty and a status icon. Each row uses one
 * of two layouts chosen by screen width, and its view holder keeps only the fee containers that
 * layout has. getView repeats the same width test when setting visibility, so it touches only the
 * fields it filled. The list is held by reference, so addAll and removeAll change the caller's
 * list, and the caller must refresh the list view afterward.
 */
package com.norrerio.ui.mine.loan;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.norrerio.R;
import com.norrerio.beans.LoanDetail;
import com.norrerio.utils.DensityUtils;
import com.norrerio.utils.InvestEnum;
import com.norrerio.utils.MoneyUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class RepaymentDetailAdapter extends BaseAdapter {

	private Context context;
	private List<LoanDetail> items;
	private LayoutInflater inflater;
	private InvestEnum investType;
	/**
	 * Used by isFullDateTime; its pattern is 19 characters long, and that check accepts no other
	 * length.
	 */
	@SuppressLint("SimpleDateFormat")
	private SimpleDateFormat timeFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
	/**
	 * Used by isDateOnly; its pattern is 10 characters long, so only 10-character values are
	 * parsed.
	 */
	@SuppressLint("SimpleDateFormat")
	private SimpleDateFormat dateFormat= new SimpleDateFormat("yyyy-MM-dd");
	/**
	 * Pixel width, read once here; getView compares it with 480dp converted to pixels to choose
	 * the layout.
	 */
	private int screenWidth;
	
	public RepaymentDetailAdapter(List<LoanDetail> items, Context context,
			InvestEnum investType) {
		this.items = items;
		this.context = context;
		this.investType = investType;
		this.inflater = LayoutInflater.from(context);
		this.screenWidth = DensityUtils.getScreenWidth(context);
	}
	
	
	/**
	 * Appends to the list the constructor received and does not call notifyDataSetChanged, so the
	 * new rows appear only after the caller triggers a refresh.
	 */
	public void addAll(List<LoanDetail> items){
		this.items.addAll(items);
	}
	
	/**
	 * Empties the shared list in place; as with addAll, the list view must be told separately.
	 */
	public void removeAll() {
		this.items.clear();
	}
	
	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public LoanDetail getItem(int position) {
		return items.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@SuppressLint("SimpleDateFormat")
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View view = null;
		RepaymentViewHolder viewHolder = null;
		// A row is inflated only when no recycled view is offered. A recycled row carries its
		// holder in the tag, filled for the layout it was inflated with.
		if(convertView == null) {
			viewHolder = new RepaymentViewHolder(this);
			// Below 480dp the compact layout is used and only its two small fee layouts are looked
			// up; the wide layout also has a fees group.
			if(screenWidth < DensityUtils.dip2px(context, 480.0F)){
				view = inflater.inflate(R.layout.item_repayment_detail_small, parent, false);
				viewHolder.overdueFeeLayoutSmall = (LinearLayout) view.findViewById(R.id.overdue_fee_layout_small);
				viewHolder.penaltyLayoutSmall = (LinearLayout) view.findViewById(R.id.penalty_layout_small);
			}else{
				view = inflater.inflate(R.layout.item_repayment_detail, parent, false);
				viewHolder.overdueFeeLayout = (LinearLayout) view.findViewById(R.id.overdue_fee_layout);
				viewHolder.penaltyLayout = (LinearLayout) view.findViewById(R.id.penalty_layout);
				viewHolder.feesLayout = (LinearLayout) view.findViewById(R.id.fees_layout);
			}			
			viewHolder.periodView = (TextView) view.findViewById(R.id.period_view);
			viewHolder.principalLabelView = (TextView) view.findViewById(R.id.principal_label_view);
			viewHolder.expectRepayTimeView = (TextView) view.findViewById(R.id.expect_repay_time_view);
			viewHolder.principalView = (TextView) view.findViewById(R.id.principal_view);
			viewHolder.interestView = (TextView) view.findViewById(R.id.loan_detail_interest);
			viewHolder.interestLabelView = (TextView) view.findViewById(R.id.loan_interest_label);
			viewHolder.overdueFeeView = (TextView) view.findViewById(R.id.overdue_fee_view);
			viewHolder.penaltyView = (TextView) view.findViewById(R.id.penalty_view);
			viewHolder.penaltyLabelView = (TextView) view.findViewById(R.id.penalty_label);
			viewHolder.realRepayTimeView = (TextView) view.findViewById(R.id.real_repay_time_view);
			viewHolder.overdueFeeLabelView = (TextView) view.findViewById(R.id.overdue_fee_label_view);
			viewHolder.repayStatusLabelView = (TextView) view.findViewById(R.id.repay_status_label_view);
			viewHolder.statusIconView = (ImageView) view.findViewById(R.id.status_icon_image_view);
			view.setTag(viewHolder);
		}else{
			viewHolder = (RepaymentViewHolder) convertView.getTag();
			view = convertView;
		}
		
		LoanDetail item = getItem(position);
		final String realRepayTime = item.getRealRepayTime();
		viewHolder.periodView.setText(context.getString(R.string.repayment_detail_title)
				+ item.getPeriodNo() + context.getString(R.string.repayment_periods));
		viewHolder.principalLabelView.setText(context.getString(R.string.expect_repayment_time));
		viewHolder.expectRepayTimeView.setText(item.getExpectRepayTime());
		viewHolder.principalView.setText(MoneyUtils.MoneyFormat.format(item.getPrincipal()));
		viewHolder.interestView.setText(MoneyUtils.MoneyFormat.format(item.getInterest()));
		viewHolder.overdueFeeView.setText(MoneyUtils.MoneyFormat.format(item.getOverdueMgmtFee()));
		viewHolder.penaltyView.setText(MoneyUtils.MoneyFormat.format(item.getPenalty()));
		viewHolder.penaltyLabelView.setText(context.getString(R.string.penalty));
		viewHolder.overdueFeeLabelView.setText(context.getString(R.string.overdue_management_fee));
		viewHolder.interestLabelView.setText(context.getString(R.string.repaid_interest));
		viewHolder.repayStatusLabelView.setText(context.getString(R.string.repaid));
		final String status = item.getStatus();
		// Fees are compared after MoneyFormat formatting, so an amount that formats to zero counts
		// as zero and its row is hidden below.
		double penalty = Double.valueOf(MoneyUtils.MoneyFormat.format(item.getPenalty()));
		double overdueManagementFee = Double.valueOf(MoneyUtils.MoneyFormat.format(item.getOverdueMgmtFee()));
		// Known date formats are shown as the date part only
		if(isFullDateTime(item.getRealRepayTime()) || isDateOnly(item.getRealRepayTime())){
			// Parsing uses the full date-time pattern. A full date-time value is cut to its date
			// part, while a date-only value throws here and the catch shows it unchanged.
			try{
				SimpleDateFormat outFormat = new SimpleDateFormat("yyyy-MM-dd");
				SimpleDateFormat inFormat = new SimpleDateFormat("yyyy-MM-dd hh:mm:ss");
				Date time = inFormat.parse(realRepayTime);
				String rpTime = outFormat.format(time);
				viewHolder.realRepayTimeView.setText(rpTime);
			}catch(ParseException e){
				e.printStackTrace();
				viewHolder.realRepayTimeView.setText(realRepayTime);
			}						
		}else{
			viewHolder.realRepayTimeView.setText(item.getRealRepayTime());
		}
		int visibility = View.GONE;
		// This repeats the inflation-time width test because the other layout's holder fields stay
		// null.
		if(screenWidth < DensityUtils.dip2px(context, 480.0F)){
			visibility = (overdueManagementFee == 0) ? View.GONE : View.VISIBLE;
			viewHolder.overdueFeeLayoutSmall.setVisibility(visibility);
			visibility = (penalty == 0) ? View.GONE : View.VISIBLE;
			viewHolder.penaltyLayoutSmall.setVisibility(visibility);
		}else{
			visibility = (overdueManagementFee == 0) ? View.GONE : View.VISIBLE;
			viewHolder.overdueFeeLayout.setVisibility(visibility);
			visibility = (penalty == 0) ? View.GONE : View.VISIBLE;
			viewHolder.penaltyLayout.setVisibility(visibility);
			// The fees group is hidden only when both amounts are zero. For example, fee 0 and
			// penalty 5 keep it visible with only the penalty row shown.
			visibility = ((overdueManagementFee == 0) && (penalty == 0)) ? View.GONE : View.VISIBLE;
			viewHolder.feesLayout.setVisibility(visibility);
		}
		
		// Status is matched against localized strings. A status matching none of the four leaves
		// whatever background a recycled row's icon already had.
		if(status.equals(context.getString(R.string.back_repayment))) {
			viewHolder.statusIconView.setBackgroundResource(R.drawable.repayed);
		} else if(status.equals(context.getString(R.string.repaying))) {
			viewHolder.statusIconView.setBackgroundResource(R.drawable.repaying);
		} else if(status.equals(context.getString(R.string.overdue_not_pay))) {
			viewHolder.statusIconView.setBackgroundResource(R.drawable.dueunpay);
		} else if(status.equals(context.getString(R.string.overdue_pay))) {
			viewHolder.statusIconView.setBackgroundResource(R.drawable.overduepayed);
		}
		
		// The switch has no cases, so investType does not change the row.
		switch (investType) {
		default:
			break;
		}
		return view;
	}
	
	  private boolean isFullDateTime(final String value) {
	        // The length test is needed because parse reads only a prefix and would otherwise
	        // accept trailing text after a valid value.
	        if (value == null || (value.trim().length() != timeFormat.toPattern().length())) {
	            return false;
	        }
	        // Strict mode rejects out-of-range fields such as month 13 instead of rolling them
	        // over.
	        timeFormat.setLenient(false);
	        try {
	            timeFormat.parse(value.trim());
	            return true;
	        } catch (final ParseException pe) {
	            return false;
	        }
	    }
	
	private boolean isDateOnly(final String value) {
        // Same two checks as isFullDateTime, against the 10-character date pattern.
        if (value == null || (value.trim().length() != dateFormat.toPattern().length())) {
            return false;
        }
        dateFormat.setLenient(false);
        try {
        	dateFormat.parse(value.trim());
            return true;
        } catch (final ParseException pe) {
            return false;
        }
    }

}
