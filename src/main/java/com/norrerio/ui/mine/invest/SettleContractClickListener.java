/*
 * Opens the contract for one settled investment record. A record whose orgId is greater than 0
 * opens a web page in WebViewActivity, built from that orgId and the logged-in user's id. Every
 * other record, including an orgId of 0 or below, opens CheckSettleContractActivity with the
 * loanId under the extra "id".
 */
package com.norrerio.ui.mine.invest;

import android.content.Intent;
import android.view.View;

import com.norrerio.P2PApplication;
import com.norrerio.beans.InvestRecord2;
import com.norrerio.ui.common.WebViewActivity;
import com.norrerio.ui.mine.contract.CheckSettleContractActivity;

/**
 * 已结清标的：查看合同（区分机构标的和普通标的）
 */
class SettleContractClickListener implements View.OnClickListener {
	final InvestRecord2 record;
	final SettledInvestAdapter adapter;

	SettleContractClickListener(SettledInvestAdapter adapter, InvestRecord2 record) {
		this.adapter = adapter;
		this.record = record;
	}

	@Override
	public void onClick(View v) {
		// 已经结清的机构标的查看合同
		if (record.getOrgId() > 0) {
			Intent orgIntent = new Intent(adapter.context, WebViewActivity.class);
			// startActivity needs FLAG_ACTIVITY_NEW_TASK when the context is not an Activity;
			// InvestListFragment builds the adapter with the application instance.
			orgIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			int userId = P2PApplication.getInstance().getUserInfo().getId();
			orgIntent.putExtra("linkUrl", "https://www.lending.example"
					+ "/creditor/view_creditor_agreement.do?type=1&creditorId="
					+ record.getOrgId() + "&userId=" + userId);
			// Passes autoTitle as true along with the page link.
			orgIntent.putExtra("autoTitle", true);
			adapter.context.startActivity(orgIntent);
		}
		// 普通标的查看合同
		else {
			int loanId = record.getLoanId();
			Intent intent = new Intent(adapter.context, CheckSettleContractActivity.class);
			intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			intent.putExtra("id", loanId);
			adapter.context.startActivity(intent);
		}
	}
}
