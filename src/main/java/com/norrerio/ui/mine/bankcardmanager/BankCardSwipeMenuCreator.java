/*
 * Builds the single swipe action shown on each bank-card row: a delete item with a red background,
 * a delete icon and a fixed width.
 */
package com.norrerio.ui.mine.bankcardmanager;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;

import com.norrerio.R;
import com.norrerio.utils.DensityUtils;
import com.norrerio.widgets.swipemenulv.SwipeMenu;
import com.norrerio.widgets.swipemenulv.SwipeMenuCreator;
import com.norrerio.widgets.swipemenulv.SwipeMenuItem;

class BankCardSwipeMenuCreator implements SwipeMenuCreator {

	final BankCardManageActivity activity;

	BankCardSwipeMenuCreator(BankCardManageActivity activity) {
		this.activity = activity;
	}

	@Override
	public void create(SwipeMenu menu) {

		SwipeMenuItem deleteItem = new SwipeMenuItem(activity.getApplicationContext());

		deleteItem.setBackground(new ColorDrawable(Color.rgb(249, 63, 37)));

		// 80 dp is converted to pixels for the screen density, so the button keeps the same
		// physical size across devices.
		deleteItem.setWidth(DensityUtils.dip2px(activity, 80.0F));

		deleteItem.setIcon(R.drawable.swipemenulistview_icon_del);

		menu.addMenuItem(deleteItem);
	}
}
