/*
 * Sends pull-down to loadData(true), which reloads from page one, and pull-up to loadData(false),
 * which asks for the next page.
 */
package com.norrerio.ui.mine.loan;

import android.widget.ListView;

import com.norrerio.widgets.pullrefresh.PullToRefreshBase;
import com.norrerio.widgets.pullrefresh.PullToRefreshBase.OnRefreshListener;

class LoanPayOffRefreshListener implements OnRefreshListener<ListView>{
	
    final LoanPayOffFragment fragment;
	LoanPayOffRefreshListener(LoanPayOffFragment fragment){
    	this.fragment=fragment;
    }
	@Override
	public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
		fragment.loadData(true);
	}

	@Override
	public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
		fragment.loadData(false);
	}

}
