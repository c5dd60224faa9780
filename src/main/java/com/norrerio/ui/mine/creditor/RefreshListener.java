/*
 * Connects the pull-to-refresh list to CreditorSoldFragment.loadData: pulling down passes true and
 * pulling up passes false, which TurnInListCallback reads as whether to clear the rows before
 * adding the new page.
 */
package com.norrerio.ui.mine.creditor;

import android.widget.ListView;

import com.norrerio.widgets.pullrefresh.PullToRefreshBase;
import com.norrerio.widgets.pullrefresh.PullToRefreshBase.OnRefreshListener;

class RefreshListener implements OnRefreshListener<ListView> {
		final CreditorSoldFragment outerFragment;
		RefreshListener(CreditorSoldFragment fragment) {
			outerFragment = fragment;
		}

		@Override
		public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
			outerFragment.loadData(true);
		}

		@Override
		public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
			outerFragment.loadData(false);
		}
		
	}
