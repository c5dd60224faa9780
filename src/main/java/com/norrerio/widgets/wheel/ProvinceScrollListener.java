/*
 * Reloads the city list each time the province wheel reports scrolling finished. WheelView sends
 * that after a drag and after a tap on a row above or below the center. Start events are ignored.
 */
package com.norrerio.widgets.wheel;

import com.norrerio.widgets.wheel.views.OnWheelScrollListener;
import com.norrerio.widgets.wheel.views.WheelView;

/**
 * 省的滚轮停下后查询该省的市
 */
class ProvinceScrollListener implements OnWheelScrollListener {

	final ChangeAddressDialog dialog;

	ProvinceScrollListener(ChangeAddressDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public void onScrollingStarted(WheelView wheel) {
	}

	@Override
	public void onScrollingFinished(WheelView wheel) {
		dialog.loadCities();
	}
}
