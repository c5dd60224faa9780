/*
 * Loads saved contacts from the local database on a background thread while a loading dialog is
 * shown. It then hands them to the activity and attaches a new ContactAdapter only when the list
 * is non-empty.
 */
package com.norrerio.ui.mine.share;

import android.os.AsyncTask;

import com.norrerio.P2PApplication;
import com.norrerio.beans.Contact;
import com.norrerio.db.DbUtils;
import com.norrerio.db.exception.DbException;

import java.util.ArrayList;
import java.util.List;

class LoadContactsFromDbTask extends AsyncTask<Void, Void, List<Contact>> {
	
	final ContactActivity activity;
	
	LoadContactsFromDbTask(ContactActivity activity) {
		this.activity = activity;
	}
	
	@Override
	protected void onPreExecute() {
		activity.showLoadingDialog("加載中...");
	}
	
	@Override
	protected List<Contact> doInBackground(Void... params) {
		return loadContacts(params);
	}
	
	@Override
	protected void onPostExecute(List<Contact> result) {
		showContacts(result);
	}
	
	protected List<Contact> loadContacts(Void... params) {
		DbUtils dbUtils = DbUtils.create(P2PApplication.getInstance());
		List<Contact> contacts = new ArrayList<Contact>();
		// If findAll throws, the empty list created above is returned, so showContacts receives an
		// empty list.
		try {
			contacts = dbUtils.findAll(Contact.class);
		} catch (DbException e) {
			e.printStackTrace();
		}
		return contacts;
	}
	
	protected void showContacts(List<Contact> contacts) {
		activity.dimissLoadingDialog();
		activity.contacts = contacts;
		if(!contacts.isEmpty()){
			activity.contactAdapter = new ContactAdapter(activity, contacts);
			activity.contactList.setAdapter(activity.contactAdapter);
		}
	}
}
