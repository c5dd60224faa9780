/*
 * Holds the ordered items of one row's menu. SwipeMenuAdapter creates an empty one for each new
 * row and passes it to the SwipeMenuCreator to fill.
 */
package com.norrerio.widgets.swipemenulv;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

/**
 * 列表一项的侧滑菜单：从左到右的菜单项
 */
public class SwipeMenu {

	final Context context;
	final List<SwipeMenuItem> menuItems = new ArrayList<SwipeMenuItem>();

	SwipeMenu(Context context) {
		this.context = context;
	}

	public void addMenuItem(SwipeMenuItem item) {
		menuItems.add(item);
	}
}
