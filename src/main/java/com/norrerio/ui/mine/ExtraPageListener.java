/*
 * Base class with empty page-event hooks keyed by the current tab, so a subclass can override only
 * the events it needs.
 */
package com.norrerio.ui.mine;

/**
 * @Description:我的积分AND我的累计收益 ViewPager的监听事件
 */
public class ExtraPageListener {
	public void onExtraPageScrolled(int currentTab, float arg1, int arg2) {
	}

	public void onExtraPageSelected(int currentTab) {
	}

	public void onExtraPageScrollStateChanged(int currentTab) {
	}
}
