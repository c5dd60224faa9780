/*
 * A wheel adapter that shows the names from the given Region list. It uses the change_value_item
 * layout's tv_name view, at 18 sp for the current row and 14 sp for the others.
 */
package com.norrerio.widgets.wheel;

import android.content.Context;

import com.norrerio.R;
import com.norrerio.beans.Region;
import com.norrerio.widgets.wheel.adapters.AbstractWheelTextAdapter;

import java.util.List;

/**
 * 省或市的滚轮适配器，显示名称
 */
class RegionTextAdapter extends AbstractWheelTextAdapter {

	final List<Region> regions;

	RegionTextAdapter(Context context, List<Region> regions, int currentIndex) {
		super(context, R.layout.change_value_item, R.id.tv_name, currentIndex, 18, 14);
		this.regions = regions;
	}

	@Override
	public Region getItem(int index) {
		return regions.get(index);
	}

	@Override
	public int getItemsCount() {
		return regions.size();
	}

	@Override
	protected CharSequence getItemText(int index) {
		return regions.get(index).getName();
	}
}
