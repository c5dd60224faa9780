/*
 * Serves a fixed list of fragments to a ViewPager by position; the page count is simply the size
 * of the list passed in.
 */
package com.norrerio.ui.mine.creditor;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

class CreditorPagerAdapter extends FragmentPagerAdapter {
	List<Fragment> fragments;
	final CreditorActivity activity;
	

	public CreditorPagerAdapter(CreditorActivity att, FragmentManager fm,
			List fragments) {
		super(fm);
		activity=att;
		this.fragments=fragments;
	}

	@Override
	public Fragment getItem(int position) {
		return fragments.get(position);
	}

	@Override
	public int getCount() {
		return fragments.size();
	}
	
	
	
}
