/*
 * Supplies a fixed list of fragments to a ViewPager and also serves as that pager's page-change
 * listener. The constructor registers itself as both adapter and listener, so callers need no
 * further wiring. Each page event is then forwarded to an optional ExtraPageListener.
 */
package com.norrerio.ui.mine;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;

import java.util.List;

/**
 * 多页列表的Fragment分页适配器：设置给ViewPager，并把页面切换转给ExtraPageListener
 */
public class InvestPagerAdapter extends FragmentPagerAdapter implements ViewPager.OnPageChangeListener {

	private List<Fragment> fragments;
	private ExtraPageListener extraPageListener;

	public InvestPagerAdapter(List<Fragment> fragments, FragmentManager fm, ViewPager viewPager) {
		super(fm);
		this.fragments = fragments;
		viewPager.setAdapter(this);
		// This replaces any listener set on the pager earlier, so other code sees page events only
		// through the ExtraPageListener.
		viewPager.setOnPageChangeListener(this);
	}

	public void setOnExtraPageChangeListener(ExtraPageListener listener) {
		this.extraPageListener = listener;
	}

	@Override
	public Fragment getItem(int position) {
		return fragments.get(position);
	}

	@Override
	public int getCount() {
		return fragments.size();
	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
		// The listener is optional; while none is set, page events are dropped.
		if (extraPageListener != null) {
			extraPageListener.onExtraPageScrolled(position, positionOffset, positionOffsetPixels);
		}
	}

	@Override
	public void onPageSelected(int position) {
		if (extraPageListener != null) {
			extraPageListener.onExtraPageSelected(position);
		}
	}

	@Override
	public void onPageScrollStateChanged(int state) {
		if (extraPageListener != null) {
			extraPageListener.onExtraPageScrollStateChanged(state);
		}
	}
}
