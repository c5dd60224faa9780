/*
 * A ListView that supports pull-to-refresh. The base class gets a plain ListView from
 * createRefreshableView and uses the two isReadyFor checks to learn when the list sits at its top
 * or bottom edge. When scroll loading is on, a footer row is appended to the list, and
 * getFooterLoadingLayout returns that row instead of the base footer, so load-more state shows
 * inside the list. setHasMoreData and onPullUpRefreshComplete set the footer states, and
 * hasMoreData reads the state of the row footer.
 */
package com.norrerio.widgets.pullrefresh;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Adapter;
import android.widget.ListView;

import com.norrerio.R;

/**
 * 可下拉刷新的列表，开启滚动加载后滚动到最后一项时加载更多
 */
public class PullToRefreshListView extends PullToRefreshBase<ListView> {

	/**
	 * Built once in the constructor and kept whether or not scroll loading is on. It is in the
	 * list only between setScrollLoadEnabled(true) and setScrollLoadEnabled(false).
	 */
	private final FooterLoadingLayout loadMoreFooter;
	boolean scrollLoadEnabled;

	public PullToRefreshListView(Context context) {
		this(context, null);
	}

	public PullToRefreshListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		loadMoreFooter = new FooterLoadingLayout(context);
		getRefreshableView().setOnScrollListener(new LoadMoreScrollListener(this));
	}

	@Override
	protected ListView createRefreshableView(Context context, AttributeSet attrs) {
		return new ListView(context);
	}

	public void setScrollLoadEnabled(boolean scrollLoadEnabled) {
		// Returning early on no change prevents the footer from being added twice or removed when
		// it was never added.
		if (this.scrollLoadEnabled == scrollLoadEnabled) {
			return;
		}
		this.scrollLoadEnabled = scrollLoadEnabled;
		if (scrollLoadEnabled) {
			// Passing false for isSelectable keeps the footer row from being selected or clicked
			// like a data row.
			getRefreshableView().addFooterView(loadMoreFooter, null, false);
		} else {
			getRefreshableView().removeFooterView(loadMoreFooter);
		}
	}

	/** 没有更多数据时底部显示提示，不再加载 */
	public void setHasMoreData(boolean hasMoreData) {
		// True resets only the row footer. False marks both the row footer and the base footer, so
		// the message shows whichever one getFooterLoadingLayout returns.
		if (hasMoreData) {
			loadMoreFooter.setState(FooterLoadingLayout.STATE_RESET, R.string.pull_up_to_load_more);
		} else {
			loadMoreFooter.setState(FooterLoadingLayout.STATE_NO_MORE, R.string.pull_to_refresh_no_more_data);
			super.getFooterLoadingLayout().setState(FooterLoadingLayout.STATE_NO_MORE, R.string.pull_to_refresh_no_more_data);
		}
	}

	final boolean hasMoreData() {
		// Reads the row footer even when scroll loading is off. It becomes true again after
		// setHasMoreData(true) or onPullUpRefreshComplete.
		return loadMoreFooter.state != FooterLoadingLayout.STATE_NO_MORE;
	}

	@Override
	public FooterLoadingLayout getFooterLoadingLayout() {
		return scrollLoadEnabled ? loadMoreFooter : super.getFooterLoadingLayout();
	}

	@Override
	public void onPullUpRefreshComplete() {
		super.onPullUpRefreshComplete();
		// This replaces any no-more state with reset.
		loadMoreFooter.setState(FooterLoadingLayout.STATE_RESET, R.string.pull_up_to_load_more);
	}

	@Override
	protected boolean isReadyForPullDown() {
		ListView listView = getRefreshableView();
		Adapter adapter = listView.getAdapter();
		// A list with no adapter, no data or no children counts as at the top, so an empty list
		// can still be pulled.
		if (adapter == null || adapter.isEmpty() || listView.getChildCount() == 0) {
			return true;
		}
		// Example: if the first visible position is 0, the first child's top is 0 and the top
		// padding is 0, the list is ready. After 5 px of scrolling the top is -5 and the list is
		// not ready.
		return listView.getFirstVisiblePosition() == 0 && listView.getChildAt(0).getTop() >= listView.getPaddingTop();
	}

	@Override
	protected boolean isReadyForPullUp() {
		ListView listView = getRefreshableView();
		Adapter adapter = listView.getAdapter();
		if (adapter == null || adapter.isEmpty() || listView.getChildCount() == 0) {
			return true;
		}
		int last = listView.getChildCount() - 1;
		View lastChild = listView.getChildAt(last);
		// Last visible position = first + childCount - 1. With footers, ListView.getAdapter
		// returns a wrapper whose count includes the footer row. Example: first 10 and 5 children
		// gives 14, which matches a count of 15, provided the last child's bottom lies inside the
		// bottom padding.
		return listView.getFirstVisiblePosition() + last >= adapter.getCount() - 1
				&& lastChild.getBottom() <= listView.getHeight() - listView.getPaddingBottom();
	}
}
