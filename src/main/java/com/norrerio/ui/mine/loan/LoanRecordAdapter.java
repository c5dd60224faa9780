/*
 * Binds loan records to rows for the repayment and paid-off tabs, with the mode chosen by the
 * InvestEnum given at construction. getView reuses rows through LoanPayOffViewHolder, rescales
 * loan and repayment amounts to a unit, maps the status code to a label, and shows or hides parts
 * of the row for the mode. Both action buttons carry the loan id as their tag and share this
 * adapter as click listener, which opens the repayment plan or the contract screen.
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

public class LoanRecordAdapter extends BaseAdapter implements View.OnClickListener{
	
	/**
	 * Held by reference, so addAll and removeAll change the caller's list; callers must notify
	 * afterwards.
	 */
	private List<LoanInfo> loans;
	private Context context;
	private LayoutInflater inflater;
	private InvestEnum investType;
	/**
	 * Points at the item bound last. It is read only during getView, while onClick uses the id
	 * stored on the clicked button.
	 */
	private LoanInfo currentLoan;
	
	public LoanRecordAdapter(List<LoanInfo> loans,Context context,InvestEnum investType) {
		this.loans = loans;
		this.context = context;
		this.investType = investType;
		inflater= LayoutInflater.from(context);
	}
	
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
		// Ids are positions, not loan ids; the loan id travels on the button tags instead.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		LoanPayOffViewHolder holder =null;
		// Inflates and looks up the row's views once; recycled rows return their holder via
		// getTag.
		if (null ==convertView) {
			convertView =inflater.inflate(R.layout.listview_item_loan_record, parent,false);
			holder =new LoanPayOffViewHolder(this);
			holder.titleView =(TextView)convertView.findViewById(R.id.tv_loan_record_title);
			holder.statusView =(TextView)convertView.findViewById(R.id.tv_loan_payoff_status);
			holder.statusIcon =(ImageView)convertView.findViewById(R.id.iv_loan_payoff_status);
			holder.arrowIcon =(ImageView)convertView.findViewById(R.id.iv_loan_record_arrow);
			holder.rateView =(TextView)convertView.findViewById(R.id.tv_loan_annual_rate_value);
			holder.loanAmountView =(TextView)convertView.findViewById(R.id.tv_loan_amount_value);
			holder.loanUnitView =(TextView)convertView.findViewById(R.id.tv_loan_amount_unit);
			holder.repayUnitView =(TextView)convertView.findViewById(R.id.tv_repay_amount_unit);
			holder.repayAmountView =(TextView)convertView.findViewById(R.id.tv_repay_amount_value);
			holder.rateLabelView =(TextView)convertView.findViewById(R.id.tv_loan_annual_rate_label);
			
			holder.tagView =(TextView)convertView.findViewById(R.id.tv_loan_project_tag);
			holder.repayLayout =(RelativeLayout)convertView.findViewById(R.id.rl_loan_repay_amount_list);
			holder.periodLayout =(RelativeLayout)convertView.findViewById(R.id.rl_loan_repay_period_list);
			holder.contractLabelView =(TextView)convertView.findViewById(R.id.tv_loan_contract_label);
			holder.divider =convertView.findViewById(R.id.v_divider_space);
			holder.actionsLayout =(LinearLayout)convertView.findViewById(R.id.ll_loan_record_actions);
			
			holder.periodView =(TextView)convertView.findViewById(R.id.tv_unit_name);
			holder.repayDateLabelView =(TextView)convertView.findViewById(R.id.tv_unit_label);
			holder.repayLabelView =(TextView)convertView.findViewById(R.id.tv_loan_amount_label);
			holder.repayTimeView =(TextView)convertView.findViewById(R.id.tv_repay_time_value);
			holder.contractButton =(TextView)convertView.findViewById(R.id.tv_loan_check_contract);
			holder.detailButton =(TextView)convertView.findViewById(R.id.tv_loan_check_repayment);
			
			convertView.setTag(holder);
		}else {
			holder =(LoanPayOffViewHolder)convertView.getTag();
		}
		
		currentLoan= getItem(position);
		
		// Every label is rewritten on each bind because recycled rows keep text set by an earlier
		// bind.
		holder.contractButton.setText(context.getString(R.string.loan_check_contract));
		holder.rateLabelView.setText(context.getString(R.string.annual_rate));
		holder.detailButton.setText(context.getString(R.string.repayment_plan));
		holder.contractLabelView.setText(context.getString(R.string.contract_number));
		holder.repayDateLabelView.setText(context.getString(R.string.period_name));
		holder.repayLabelView.setText(context.getString(R.string.loan_total_unit_amount));
		holder.titleView.setText(currentLoan.getTitle());
		holder.rateView.setText(MoneyUtils.getString(currentLoan.getYearRate()));
		holder.repayTimeView.setText(currentLoan.getRepayTime());
		holder.arrowIcon.setVisibility(View.GONE);
		// The cast makes the division floating-point, so 15,000 becomes 1.5 with unit_ten_thousand
		// rather than 1. Amounts of 100,000,000 or more use unit_yi, amounts of 10,000,000 or more
		// use unit_thousand, and anything below 10,000 is shown unscaled with unit_yuan.
		if (currentLoan.getLoanMoney() >= 100000000) {
			holder.loanAmountView.setText(""+MoneyUtils.MoneyFormat.format(((double)currentLoan.getLoanMoney() / 100000000)));
			holder.loanUnitView.setText(context.getString(R.string.unit_yi));
		}else if (currentLoan.getLoanMoney() >= 10000000) {
			holder.loanAmountView.setText(""+MoneyUtils.MoneyFormat.format(((double)currentLoan.getLoanMoney() / 10000000)));
			holder.loanUnitView.setText(context.getString(R.string.unit_thousand));
		}else if (currentLoan.getLoanMoney() >= 10000) {
			holder.loanAmountView.setText(""+MoneyUtils.MoneyFormat.format(((double)currentLoan.getLoanMoney() / 10000)));
			holder.loanUnitView.setText(context.getString(R.string.unit_ten_thousand));
		}else {
			holder.loanAmountView.setText(""+MoneyUtils.MoneyFormat.format(((double)currentLoan.getLoanMoney())));
			holder.loanUnitView.setText(context.getString(R.string.unit_yuan));
		}
		// Repayment money follows the same thresholds. Each branch sets both value and unit, so a
		// recycled row never keeps a stale unit.
		if (currentLoan.getRepayMoney() >= 100000000) {
			holder.repayAmountView.setText(""+MoneyUtils.MoneyFormat.format(((double)currentLoan.getRepayMoney() / 100000000)));
			holder.repayUnitView.setText(context.getString(R.string.unit_yi));
		}else if (currentLoan.getRepayMoney() >= 10000000) {
			holder.repayAmountView.setText(""+MoneyUtils.MoneyFormat.format(((double)currentLoan.getRepayMoney() / 10000000)));
			holder.repayUnitView.setText(context.getString(R.string.unit_thousand));
		}else if (currentLoan.getRepayMoney() >= 10000) {
			holder.repayAmountView.setText(""+MoneyUtils.MoneyFormat.format(((double)currentLoan.getRepayMoney() / 10000)));
			holder.repayUnitView.setText(context.getString(R.string.unit_ten_thousand));
		}else {
			holder.repayAmountView.setText(""+MoneyUtils.MoneyFormat.format(((double)currentLoan.getRepayMoney())));
			holder.repayUnitView.setText(context.getString(R.string.unit_yuan));
		}
		
		// statusCode must be non-null. Codes 1 to 4 pick a status string, and any other code
		// leaves the text from the row's previous binding.
		String statusCode = currentLoan.getStatusCode();
		if (statusCode.equals("1")) {
			holder.statusView.setText(context.getString(R.string.normal_repay));
		} else if (statusCode.equals("2")) {
			holder.statusView.setText(context.getString(R.string.prepay));
		} else if (statusCode.equals("3")) {
			holder.statusView.setText(context.getString(R.string.overdue));
		} else if (statusCode.equals("4")) {
			holder.statusView.setText(context.getString(R.string.current_repay));
		}
		
		// LOAN_REPAYMENT shows the period as current over total, so periodNo 3 and allPeriodNo 12
		// give 3/12. LOAN_PAY_OFF shows only the total period count, swaps the contract label and
		// hides the status text. Other types keep the inflated visibility.
		switch(investType){
		case LOAN_REPAYMENT:
			holder.periodView.setText(currentLoan.getPeriodNo()+"/"+currentLoan.getAllPeriodNo());
			holder.statusIcon.setVisibility(View.INVISIBLE);
			holder.tagView.setVisibility(View.GONE);
			holder.repayLayout.setVisibility(View.GONE);
			holder.actionsLayout.setVisibility(View.VISIBLE);
			holder.periodLayout.setVisibility(View.VISIBLE);
			holder.divider.setVisibility(View.VISIBLE);
			break;
		case LOAN_PAY_OFF:
			holder.contractLabelView.setText(context.getString(R.string.loan_payoff_label));
			holder.periodView.setText(currentLoan.getAllPeriodNo());
			holder.statusIcon.setVisibility(View.INVISIBLE);
			holder.tagView.setVisibility(View.GONE);
			holder.repayLayout.setVisibility(View.GONE);
			holder.statusView.setVisibility(View.GONE);
			holder.actionsLayout.setVisibility(View.VISIBLE);
			holder.periodLayout.setVisibility(View.VISIBLE);
			holder.divider.setVisibility(View.VISIBLE);
			break;
		default:
			break;
		}
		
		// Tags carry the row's loan id so a click acts on the tapped row even after currentLoan
		// has moved on to a later row.
		holder.detailButton.setTag(currentLoan.getId());
		holder.detailButton.setOnClickListener(this);
		holder.contractButton.setTag(currentLoan.getId());
		holder.contractButton.setOnClickListener(this);
		return convertView;
	}

	@Override
	public void onClick(View  source) {
		int loanId= 0;
		int ViewId= source.getId();
		switch(ViewId){
		case R.id.tv_loan_check_repayment:
			Intent intent =new Intent(context, RepaymentDetailActivity.class);
			loanId= (Integer)source.getTag();
			// RepaymentDetailActivity reads the id back under this same key with getIntExtra, so
			// both spellings must match.
			intent.putExtra("deatil_id",loanId);
			context.startActivity(intent);
			break;
		case R.id.tv_loan_check_contract:
			// The contract screen receives the loan id as a string under both loanId and loanUser.
			String contractCode =String.valueOf((Integer)source.getTag());
			Intent intent2= new Intent(context, CheckLoanContractActivity.class);
			intent2.putExtra("loanId", contractCode);
			intent2.putExtra("loanUser", contractCode);
			context.startActivity(intent2);
			break;
		}
	}
}
