/*
 * Reacts to each edit of the amount input. It hands the trimmed text to the activity, shows the
 * computed repayment (or 0.00 when the input is empty), and rejects amounts above the loan's
 * remaining amount.
 */
package com.norrerio.ui.investment.deprecated;

import android.text.Editable;
import android.text.TextWatcher;

import com.norrerio.utils.MoneyUtils;

class InvestmentAmountWatcher implements TextWatcher{
	
	final InvestmentActivity activity;
	
	InvestmentAmountWatcher(InvestmentActivity activity){
		
		this.activity = activity;
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count,
			int after) {
		
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {

		activity.updateAmountInput(s.toString().trim());
		if(!s.toString().trim().isEmpty()){
			
			activity.repayAmountText.setText(activity.calculateRepayment(s.toString()) + "元");
		}else{
			activity.repayAmountText.setText("0.00");
		}
		
		if(!s.toString().equals("")){
			// The comparison is between integers, so the input and the formatted remaining amount
			// must both parse as integers. E.g. an input of 5000 against a remaining 3000 clears
			// the field. Clearing the field re-enters this watcher, which sets 0.00. The warning
			// is set afterwards, so it is the text that remains.
			if(Integer.valueOf(s.toString()) > Integer.valueOf(MoneyUtils.formatShow(activity.loanObject.getRemainAmount())) ){
				activity.amountInput.setText("");
				activity.repayAmountText.setText("您输入的金额过大，请重新输入");
			}
		}
		
	}

	@Override
	public void afterTextChanged(Editable s) {
		
	}
	
}
