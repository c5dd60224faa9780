/*
 * Dials from the search results. The position indexes the filtered list, so the contact is read
 * from searchResultList's adapter, reached through the watcher's activity, and its number goes to
 * callContact.
 */
package com.norrerio.ui.mine.share;

import android.view.View;
import android.widget.AdapterView;

import com.norrerio.beans.Contact;

class SearchResultClickListener implements AdapterView.OnItemClickListener {
	
	final ContactSearchWatcher watcher;

	SearchResultClickListener(ContactSearchWatcher watcher) {
		
		this.watcher = watcher;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		
		Contact contact = (Contact) watcher.activity.searchResultList.getAdapter().getItem(position);
		watcher.activity.callContact(contact.getPhoneNumbers());
	}
}
