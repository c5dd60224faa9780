/*
 * One list row: the adapter's content view at full width, then a horizontal strip of menu icons
 * built from the SwipeMenu. The strip lies past the right edge until the row is scrolled
 * horizontally. SwipeMenuListView calls swipe, settle and close from its touch handling.
 * SwipeMenuAdapter sets position on every bind, so a menu click reports the row's current
 * position.
 */
package com.norrerio.widgets.swipemenulv;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

/**
 * 列表的一项：左边是原来的内容，右边（屏幕外）是菜单，左滑时露出菜单
 */
class SwipeItemLayout extends LinearLayout implements View.OnClickListener {

	final SwipeMenuListView listView;
	final View contentView;
	final SwipeMenu menu;
	/**
	 * The sum of the item widths. It is 0 for an empty menu, and SwipeMenuListView never starts a
	 * swipe on such a row.
	 */
	final int menuWidth;
	int position;

	SwipeItemLayout(SwipeMenuListView listView, View contentView, SwipeMenu menu) {
		super(listView.getContext());
		this.listView = listView;
		this.contentView = contentView;
		this.menu = menu;
		ViewGroup.LayoutParams params = contentView.getLayoutParams();
		// Keeps the content's own layout height, or wraps content when it has none.
		int height = params == null ? LayoutParams.WRAP_CONTENT : params.height;
		addView(contentView, new LayoutParams(LayoutParams.MATCH_PARENT, height));
		LinearLayout menuView = new LinearLayout(getContext());
		int width = 0;
		for (int i = 0; i < menu.menuItems.size(); i++) {
			SwipeMenuItem item = menu.menuItems.get(i);
			ImageView itemView = new ImageView(getContext());
			itemView.setScaleType(ImageView.ScaleType.CENTER);
			itemView.setBackgroundDrawable(item.background);
			if (item.iconResId != 0) {
				itemView.setImageResource(item.iconResId);
			}
			// The tag holds the item index, which onClick reads back.
			itemView.setTag(i);
			itemView.setOnClickListener(this);
			menuView.addView(itemView, new LayoutParams(item.width, LayoutParams.MATCH_PARENT));
			width += item.width;
		}
		menuWidth = width;
		addView(menuView, new LayoutParams(width, LayoutParams.MATCH_PARENT));
	}

	boolean isOpen() {
		return getScrollX() > 0;
	}

	/** 按手指左移的距离拉出菜单 */
	void swipe(int distance) {
		// Clamped to 0..menuWidth. Example: with menuWidth 200, a distance of 250 gives 200 and
		// -30 gives 0.
		scrollTo(Math.max(0, Math.min(distance, menuWidth)), 0);
	}

	/** 松手：拉出过半则展开，否则收起 */
	void settle() {
		// Example: with menuWidth 200 the threshold is 100. A scrollX of 101 opens fully, and 100
		// closes.
		scrollTo(getScrollX() > menuWidth / 2 ? menuWidth : 0, 0);
	}

	void close() {
		scrollTo(0, 0);
	}

	@Override
	public void onClick(View v) {
		// The menu closes when there is no listener or the listener returns false. Returning true
		// keeps it open.
		if (listView.onMenuItemClickListener == null
				|| !listView.onMenuItemClickListener.onMenuItemClick(position, menu, (Integer) v.getTag())) {
			close();
		}
	}
}
