/*
 * Shows a fixed business-treasure profit header inside a pull-to-refresh scroll view and stamps
 * the last-updated label with the current time. No refresh listener is attached and no data is
 * requested.
 */
package com.norrerio.ui.investment.finances;

import android.os.Bundle;
import android.view.View;
import android.widget.ScrollView;
import android.widget.TextView;

import com.norrerio.R;
import com.norrerio.ui.common.BaseActivity;
import com.norrerio.utils.DateUtils;
import com.norrerio.widgets.pullrefresh.PullToRefreshScrollView;

public class BusinessBaoProfit extends BaseActivity {

	PullToRefreshScrollView refreshScrollView;

	@Override
	protected void onCreate(Bundle bundle) {
		super.onCreate(bundle);
		setContentView(R.layout.activity_business_bao_profit);
		initViews();
	}

	@Override
	protected void initViews() {
		super.initViews();
		TextView title = (TextView) findViewById(R.id.title_left_text);
		title.setText("生意宝收益");
		View headerView = View.inflate(this, R.layout.activity_business_bao_money_stream, null);

		refreshScrollView = (PullToRefreshScrollView) findViewById(R.id.listview);

		ScrollView scrollView = refreshScrollView.getRefreshableView();
		scrollView.setVerticalScrollBarEnabled(false);
		// A ScrollView accepts a single direct child, and the inflated header becomes that child.
		scrollView.addView(headerView);

		updateRefreshTime();
	}

	/**
	 * 更新刷新时间
	 */
	private void updateRefreshTime() {
		String label = DateUtils.getCurrentTimeInString();
		refreshScrollView.setLastUpdatedLabel(label);
	}
}
