package com.norrerio.widgets.xlistview;

import android.view.View;

/**
 * 点击列表底部加载更多
 */
class LoadMoreClickListener implements View.OnClickListener {

	final XListView listView;

	LoadMoreClickListener(XListView listView) {
		this.listView = listView;
	}

	@Override
	public void onClick(View v) {
		listView.startLoadMore();
	}
}
