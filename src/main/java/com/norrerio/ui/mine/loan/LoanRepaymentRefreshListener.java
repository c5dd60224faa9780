/*
 * A pull-down reloads from page one with loadData(true); a pull-up fetches the next page with
 * loadData(false).
 */
package com.norrerio.ui.mine.loan;

import android.widget.ListView;

import com.norrerio.widgets.pullrefresh.PullToRefreshBase;
import com.norrerio.widgets.pullrefresh.PullToRefreshBase.OnRefreshListener;

class LoanRepaymentRefreshListener implements OnRefreshListener<ListView>{
	
    final LoanRepaymentFragment fragment;
	LoanRepaymentRefreshListener(LoanRepaymentFragment fragment){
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
