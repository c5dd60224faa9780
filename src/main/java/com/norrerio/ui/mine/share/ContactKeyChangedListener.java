/*
 * Scrolls the main contact list to the section for a side-bar letter. It does nothing before the
 * adapter exists, or when getKeyWordPosition returns a negative position.
 */
package com.norrerio.ui.mine.share;

import com.norrerio.widgets.SideBar;

class ContactKeyChangedListener implements SideBar.OnKeyChangedListener {

	final ContactActivity activity;

	ContactKeyChangedListener(ContactActivity activity) {
		
		this.activity = activity;
	}

	@Override
	public void onKeyChanged(String key) {
		if (activity.contactAdapter == null || activity.contactList == null) {
			return;
		}
		int position = activity.contactAdapter.getKeyWordPosition(key);
		if (position > -1) {
			activity.contactList.setSelection(position);
		}
	}

}
