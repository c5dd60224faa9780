/*
 * Opens the loan detail screen for one holding row. The adapter attaches a new instance to each
 * row's title, and a click starts NewInvestDetailActivity from the adapter's context with the loan
 * id under "investId".
 */
package com.norrerio.ui.mine.creditor;

import android.content.Intent;
import android.view.View;

import com.norrerio.beans.CreditorBuyed;
import com.norrerio.ui.investment.finances.NewInvestDetailActivity;

class HoldingLoanClickListener implements View.OnClickListener {
  final CreditorHoldingAdapter adapter;
  final CreditorBuyed loan;

  HoldingLoanClickListener(CreditorHoldingAdapter adapter, CreditorBuyed loan) {
    this.adapter = adapter;
    this.loan = loan;
  }

  public void onClick(View view) {
    Integer loanId =loan.getLoanId();
    Intent loanDetail = new Intent(adapter.context,
        NewInvestDetailActivity.class);
    loanDetail.putExtra("investId", loanId);

    adapter.context.startActivity(loanDetail);
  }
}
