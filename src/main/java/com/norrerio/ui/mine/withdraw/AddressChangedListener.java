/*
 * Copies the province and city chosen in the address wheel into the withdraw screen's two labels
 * and records the city's id as the selected region.
 */
package com.norrerio.ui.mine.withdraw;

import com.norrerio.beans.Region;
import com.norrerio.widgets.wheel.OnAddressChangedListener;

class AddressChangedListener implements OnAddressChangedListener {
	final WithdrawActivity activity;
	
    AddressChangedListener(WithdrawActivity param2p)
    {
       this.activity = param2p;
    }

	@Override
	public void onAddressChanged(Region pr, Region ct) {
		activity.provinceTextView.setText(pr.getName());
		activity.cityTextView.setText(ct.getName());
		// Only the city id is kept; the province is shown but not stored.
		activity.selectedRegionIndex = ct.getId();
	}
}
