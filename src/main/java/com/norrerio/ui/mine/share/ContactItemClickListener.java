/*
 * Dials from the main contact list: a tap reads the contact at that position from contactList's
 * adapter and passes its phone number to callContact for confirmation.
 */
package com.norrerio.ui.mine.share;

import android.view.View;
import android.widget.AdapterView;

import com.norrerio.beans.Contact;

class ContactItemClickListener implements AdapterView.OnItemClickListener {
	
	final ContactActivity activity;

	ContactItemClickListener(ContactActivity activity) {
		
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		Contact contact = (Contact) activity.contactList.getAdapter().getItem(position);
		activity.callContact(contact.getPhoneNumbers());
	}
}
