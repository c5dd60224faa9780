/*
 * Runs a contact search on every edit of the search box and switches between the result list and
 * the empty view.
 */
package com.norrerio.ui.mine.share;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;

import com.norrerio.beans.Contact;

import java.util.List;

class ContactSearchWatcher implements TextWatcher {

	final ContactActivity activity;

	ContactSearchWatcher(ContactActivity activity) {
		
		this.activity = activity;
	}

	@Override public void beforeTextChanged(CharSequence s, int start,
			int count, int after) { }

	@Override public void onTextChanged(CharSequence s, int start,
			int before, int count) { }

	@Override
	public void afterTextChanged(Editable s) {
		String searchKey = s.toString();
		
		// A cleared box hides the results and shows emptyView, so searchContacts is never called
		// from here with an empty key.
		if (TextUtils.isEmpty(searchKey)) {
			activity.searchResultList.setVisibility(View.GONE);
			activity.emptyView.setVisibility(View.VISIBLE);
		} else {
			activity.emptyView.setVisibility(View.GONE);
			activity.searchResultList.setVisibility(View.VISIBLE);
			//begin search contacts
			List<Contact> searchedContacts = activity.searchContacts(searchKey);
			
			//display search result
			activity.searchAdapter = new ContactAdapter(activity, searchedContacts);
			// Each edit builds a fresh adapter without section separators and with the current
			// key. It also reattaches the click listener, which resolves taps against this result
			// list.
			activity.searchAdapter.setSeparatorNeed(false);
			activity.searchAdapter.setSearchKey(searchKey);
			activity.searchResultList.setAdapter(activity.searchAdapter);
			activity.searchResultList.setOnItemClickListener(new SearchResultClickListener(this));
		}
	}
}
