/*
 * Replaces the stored contacts with the given list. The table is created if missing, emptied, then
 * filled, so after success it holds exactly this list. Database errors are printed and otherwise
 * swallowed.
 */
package com.norrerio.ui.mine.share;

import com.norrerio.P2PApplication;
import com.norrerio.beans.Contact;
import com.norrerio.db.DbUtils;
import com.norrerio.db.exception.DbException;

import java.util.List;

class SaveContactsRunnable implements Runnable {

	final List contacts;
	final ContactActivity activity;

	SaveContactsRunnable(ContactActivity activity, List contacts) {
		this.activity = activity;
		this.contacts = contacts;
	}

	@Override
	public void run() {
		DbUtils dbUtils = DbUtils.create(P2PApplication.getInstance());
		try {
			dbUtils.createTableIfNotExist(Contact.class);
			dbUtils.deleteAll(Contact.class);
			dbUtils.saveAll(contacts);
		} catch (DbException e) {
			e.printStackTrace();
		}
	}

}
