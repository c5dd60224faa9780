/*
 * Feeds loan rows to a ListView and handles taps on each row's contract and detail buttons.
 * getView inflates activity_loan_item once per new row, caches its child views in a
 * LoanRepaymentViewHolder stored as the view's tag, and then binds the item. Binding sets the
 * labels, scales both money amounts into a unit, maps the status code to a string, and shows or
 * hides sections according to the InvestEnum passed to the constructor. Each button carries the
 * loan id in its tag, and onClick reads that id to start the matching activity. The list is shared
 * with whoever built the adapter.
 */
package com.norrerio.ui.mine.loan;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.norrerio.R;
import com.norrerio.beans.LoanInfo;
import com.norrerio.ui.mine.contract.CheckLoanContractActivity;
import com.norrerio.utils.InvestEnum;
import com.norrerio.utils.MoneyUtils;

import java.util.List;

/**
 * One instance is both the adapter and the click listener for every row's buttons.
 */
public class LoanListAdapter extends BaseAdapter implements View.OnClickListener{
	/**
	 * Stored by reference rather than copied, so addAll and removeAll change the caller's list,
	 * and the caller must call notifyDataSetChanged afterwards.
	 */
	private List<LoanInfo> loanList;
	private Context context;
	private LayoutInflater inflater;
	/**
	 * Decides which row sections getView shows; only LOAN_REPAYMENT and LOAN_PAY_OFF change any
	 * visibility.
	 */
	private InvestEnum type;
	/**
	 * Item of the row being bound; each getView call overwrites it, so it means something only
	 * during that call.
	 */
	private LoanInfo currentItem;	
	public LoanListAdapter(List<LoanInfo> loanList,Context context,InvestEnum type) {
		super();
		this.loanList = loanList;
		this.context = context;
		this.type=type;
		inflater = LayoutInflater.from(context);
	}
	/**
	 * Appends to the shared list without refreshing the ListView.
	 */
	public void addAll(List<LoanInfo> loanList){
		this.loanList.addAll(loanList);
	}
	/**
	 * Empties the shared list; the ListView is not told until notifyDataSetChanged is called.
	 */
	public void removeAll(){
		this.loanList.clear();
	}

	@Override
	public int getCount() {
		return loanList.size();
	}

	@Override
	public LoanInfo getItem(int position) {
		return loanList.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The position serves as the id, so a row's id changes if the list is cleared or
		// reordered.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		LoanRepaymentViewHolder holder = null;
		// Only a newly inflated row pays for the findViewById lookups; a recycled row gets its
		// holder back from the tag set below.
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.activity_loan_item, parent, false);
			holder = new LoanRepaymentViewHolder(this);
			holder.titleView = (TextView) convertView.findViewById(R.id.investTitle);
			holder.statusView = (TextView) convertView.findViewById(R.id.txt_status);
			holder.statusIcon = (ImageView) convertView.findViewById(R.id.loan_status_icon);  
			holder.arrowIcon = (ImageView) convertView.findViewById(R.id.arrow_icon);
			holder.rateView = (TextView) convertView.findViewById(R.id.yearRate);
			holder.loanAmountView = (TextView) convertView.findViewById(R.id.loanAmount);
			holder.loanUnitView = (TextView) convertView.findViewById(R.id.loanAmountUnit);
			holder.repayUnitView = (TextView) convertView.findViewById(R.id.repayMoneyUnit);
			holder.repayAmountView = (TextView) convertView.findViewById(R.id.repayMoney);
			holder.rateLabelView = (TextView) convertView.findViewById(R.id.rate_apr);	
			holder.tagView = (TextView) convertView.findViewById(R.id.label_tag);			
			holder.repayLayout = (RelativeLayout) convertView.findViewById(R.id.repay_money_layout);
			holder.periodLayout = (RelativeLayout) convertView.findViewById(R.id.deadline_layout);
			holder.contractLabelView = (TextView) convertView.findViewById(R.id.btnContractLabel);
			holder.divider = (View) convertView.findViewById(R.id.info_layout_div);
			holder.actionsLayout = (LinearLayout) convertView.findViewById(R.id.btn_layout_bottom);
			holder.periodView = (TextView) convertView.findViewById(R.id.period_view);
			holder.repayDateLabelView = (TextView) convertView.findViewById(R.id.time_label_view);
			holder.repayLabelView = (TextView) convertView.findViewById(R.id.time_left_view);
			holder.repayTimeView = (TextView) convertView.findViewById(R.id.time_left_view_value);
			holder.contractButton = (TextView) convertView.findViewById(R.id.btn_check_contract);	
			holder.detailButton = (TextView) convertView.findViewById(R.id.btnDetail);	
			
			convertView.setTag(holder);
		} else {
			holder = (LoanRepaymentViewHolder) convertView.getTag();
		}

		currentItem = getItem(position);		
		// Labels are set again on every bind, so recycled rows always get the same fixed texts.
		holder.contractButton.setText(context.getString(R.string.check_loan_contract));
		holder.rateLabelView.setText(context.getString(R.string.repayment_rate));
		holder.detailButton.setText(context.getString(R.string.check_loan_detail));
		holder.contractLabelView.setText(context.getString(R.string.loan_contract));
		holder.repayDateLabelView.setText(context.getString(R.string.repayment_date));
		holder.repayLabelView.setText(context.getString(R.string.have_repay_money));
		holder.titleView.setText(currentItem.getTitle());
		holder.rateView.setText(MoneyUtils.getString(currentItem.getYearRate()));
		holder.repayTimeView.setText(currentItem.getRepayTime());
		// The arrow is hidden for every row, whatever the type.
		holder.arrowIcon.setVisibility(View.GONE);
		
		// Picks the largest unit the amount reaches and divides by it. For 250000, the 100000000
		// and 10000000 checks fail and the 10000 check passes, so 250000 / 10000 = 25 is shown
		// with wan_yuan. For 30000000, 30000000 / 10000000 = 3 is shown with qianwan_yuan.
		if (currentItem.getLoanMoney() >= 100000000) {
			holder.loanAmountView.setText(""+ MoneyUtils.moneyFormat.format((currentItem.getLoanMoney() / 100000000)));
			holder.loanUnitView.setText(context.getString(R.string.yi_yuan));
		} else if (currentItem.getLoanMoney() >= 10000000) {
			holder.loanAmountView.setText(""+ MoneyUtils.moneyFormat.format(currentItem.getLoanMoney() / 10000000));
			holder.loanUnitView.setText(context.getString(R.string.qianwan_yuan));
		} else if (currentItem.getLoanMoney() >= 10000) {
			holder.loanAmountView.setText(""+ MoneyUtils.moneyFormat.format(currentItem.getLoanMoney() / 10000));
			holder.loanUnitView.setText(context.getString(R.string.wan_yuan));
		} else {
			holder.loanAmountView.setText(""+ MoneyUtils.moneyFormat.format(currentItem.getLoanMoney()));			
			holder.loanUnitView.setText(context.getString(R.string.yuan));
			}
		// The repayment amount is scaled on its own, so the loan and repayment amounts can end up
		// in different units.
		if (currentItem.getRepayMoney() >= 100000000) {
			holder.repayAmountView.setText(""+ MoneyUtils.moneyFormat.format((currentItem.getRepayMoney() / 100000000)));
			holder.repayUnitView.setText(context.getString(R.string.yi_yuan));
		} else if (currentItem.getRepayMoney() >= 10000000) {
			holder.repayAmountView.setText(""+ MoneyUtils.moneyFormat.format(currentItem.getRepayMoney() / 10000000));
			holder.repayUnitView.setText(context.getString(R.string.qianwan_yuan));
		} else if (currentItem.getRepayMoney() >= 10000) {
			holder.repayAmountView.setText(""+ MoneyUtils.moneyFormat.format(currentItem.getRepayMoney() / 10000));
			holder.repayUnitView.setText(context.getString(R.string.wan_yuan));
		} else {
			holder.repayAmountView.setText(""+ MoneyUtils.moneyFormat.format(currentItem.getRepayMoney()));			
			holder.repayUnitView.setText(context.getString(R.string.yuan));
			}
		
		// Codes "1" to "4" each pick one status string; any other code sets no text.
		String status = currentItem.getStatusCode();
		if (status.equals("1")) {
			holder.statusView.setText(context.getString(R.string.repaying));			
		} else if (status.equals("2")) {
			holder.statusView.setText(context.getString(R.string.payed_value));			
		} else if (status.equals("3")) {
			holder.statusView.setText(context.getString(R.string.overdue));			
		} else if (status.equals("4")) {
			holder.statusView.setText(context.getString(R.string.repayment));
		}
		
		switch (type) {
		case LOAN_REPAYMENT:
			// Shows the current period over the total, for example 3/12.
			holder.periodView.setText(currentItem.getPeriodNo()+"/"+currentItem.getAllPeriodNo());
			holder.statusIcon.setVisibility(View.INVISIBLE);
			holder.tagView.setVisibility(View.GONE);
			holder.repayLayout.setVisibility(View.GONE);
			holder.actionsLayout.setVisibility(View.VISIBLE);
			holder.periodLayout.setVisibility(View.VISIBLE);
			holder.divider.setVisibility(View.VISIBLE);
			
			break;
		case LOAN_PAY_OFF:
			// Paid-off rows show only the total period count.
			holder.periodView.setText(currentItem.getAllPeriodNo());
			holder.statusIcon.setVisibility(View.INVISIBLE);
			holder.tagView.setVisibility(View.GONE);
			holder.repayLayout.setVisibility(View.GONE);
			// The status text is hidden for paid-off rows.
			holder.statusView.setVisibility(View.GONE);
			holder.actionsLayout.setVisibility(View.VISIBLE);
			holder.periodLayout.setVisibility(View.VISIBLE);
			holder.divider.setVisibility(View.VISIBLE);
			break;
		default:
			break;
		}
		
		
		// The loan id goes in the tag because one listener serves every row, and the tag is how
		// onClick knows which row was tapped.
		holder.detailButton.setTag(currentItem.getId());
		holder.detailButton.setOnClickListener(this);
		holder.contractButton.setTag(currentItem.getId());
		holder.contractButton.setOnClickListener(this);
		return convertView;
	}

	@Override
	public void onClick(View v) {
		// Dispatches on the view id, since this method handles both buttons of every row.
		switch (v.getId()) {
		case R.id.btnDetail:
			// Unboxes the Integer set as the tag in getView and passes it as an int extra.
			int repaymentId = (Integer) v.getTag();
			Intent intent = new Intent(context, RepaymentDetailActivity.class);
			intent.putExtra("deatil_id", repaymentId);
			context.startActivity(intent);
			break;
		case R.id.btn_check_contract:
			// The loan id is converted to a string and sent under both the loanId and loanUser
			// keys.
			String userId = String.valueOf((Integer) v.getTag());
			Intent contractintent = new Intent(context,CheckLoanContractActivity.class);
			contractintent.putExtra("loanId", userId);
			contractintent.putExtra("loanUser", userId);
			context.startActivity(contractintent);
			break;
		default:
			break;
		}
	}
}
