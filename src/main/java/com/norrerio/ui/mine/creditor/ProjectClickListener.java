/*
 * Click handler that TurnOutedAdapter creates for each row: tapping a project name opens
 * NewInvestDetailActivity for that row's project, sending the project id as the "investId" extra
 * and starting it from the adapter's context.
 */
package com.norrerio.ui.mine.creditor;

import android.content.Intent;
import android.view.View;

import com.norrerio.beans.CreditorTurnOutedBean;
import com.norrerio.ui.investment.finances.NewInvestDetailActivity;

class ProjectClickListener implements View.OnClickListener {
	final TurnOutedAdapter adapter;
	final CreditorTurnOutedBean bean;
	
	ProjectClickListener(TurnOutedAdapter adapter, CreditorTurnOutedBean bean) {
		this.adapter = adapter;
		this.bean = bean;
	}
	
	@Override
	public void onClick(View v) {
		Integer projectId = bean.getProjectId();
		Intent intent = new Intent(adapter.context, NewInvestDetailActivity.class);
		intent.putExtra("investId", projectId);
		adapter.context.startActivity(intent);
	}
	
}
