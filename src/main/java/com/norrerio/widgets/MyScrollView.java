/*
 * Scroll view that reports each change of scroll position to one optional listener, so a caller
 * can show or hide a floating bar by the vertical offset.
 */
package com.norrerio.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

/**
 * 滚动时把位置告诉监听者的ScrollView（用于显示/隐藏悬浮栏）
 */
public class MyScrollView extends ScrollView {

	/**
	 * 滚动位置变化监听
	 */
	public interface ScrollListener {
		void scrollChanged(int x, int y);
	}

	private ScrollListener scrollListener;

	public MyScrollView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setScrollListener(ScrollListener scrollListener) {
		this.scrollListener = scrollListener;
	}

	@Override
	protected void onScrollChanged(int l, int t, int oldl, int oldt) {
		super.onScrollChanged(l, t, oldl, oldt);
		if (scrollListener != null) {
			// Passes the new left and top offsets in pixels and drops the old ones, so a listener
			// that needs the direction must keep its own last value.
			scrollListener.scrollChanged(l, t);
		}
	}
}
