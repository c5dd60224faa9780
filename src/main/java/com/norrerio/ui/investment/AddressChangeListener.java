/*
 * Relays a wheel picker's province and city choice into ReservationActivity, updating both labels,
 * the selected city id, and a comma-joined "province,city" default region string.
 */
package com.norrerio.ui.investment;

import com.norrerio.beans.Region;
import com.norrerio.widgets.wheel.OnAddressChangedListener;

class AddressChangeListener implements OnAddressChangedListener {

	final ReservationActivity activity;

	AddressChangeListener(ReservationActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onAddressChanged(Region p, Region c) {
		activity.provinceText.setText(p.getName());
		activity.cityText.setText(c.getName());
		activity.selectedIndex = c.getId();
		activity.defaultRegion = p.getName() + "," + c.getName();
	}
}
