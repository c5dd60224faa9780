/*
 * A pager listener that reacts only to page selection, asking the activity to recolor its tabs for
 * the new position; scroll events are ignored.
 */
package com.norrerio.ui.mine.creditor;

import android.support.v4.view.ViewPager.OnPageChangeListener;

/**
 * 我的债权页面滑动监听：切换标签颜色
 */
class CreditorPageChangeListener implements OnPageChangeListener {

	final CreditorActivity activity;

	CreditorPageChangeListener(CreditorActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onPageScrollStateChanged(int state) {
	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
	}

	@Override
	public void onPageSelected(int position) {
		activity.updateTabColors(position);
	}

}
