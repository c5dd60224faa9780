/*
 * Reads the phone's contacts from the contacts provider on a background thread, ordered by the
 * primary sort key. It builds a Contact for each one with its sort letter, spelling fields and
 * mobile numbers, and drops contacts left without a usable number. It stores the result on the
 * activity and writes a preference flag; on the main thread it then closes the loading dialog and
 * asks the activity to show the list.
 */
package com.norrerio.ui.mine.share;

import android.content.ContentResolver;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.os.AsyncTask;
import android.provider.ContactsContract;
import android.provider.ContactsContract.CommonDataKinds;
import android.provider.ContactsContract.Contacts;
import android.text.TextUtils;
import android.util.Log;

import com.norrerio.P2PApplication;
import com.norrerio.beans.Contact;
import com.norrerio.utils.PwdValidator;
import com.norrerio.utils.TokenUtils;

import java.util.ArrayList;
import java.util.List;

class ReadContactsTask extends AsyncTask<Void, Void, List<Contact>> {

	private ContentResolver resolver;
	final ContactActivity activity;

	public ReadContactsTask(ContactActivity activity) {
		this.activity = activity;
		resolver = P2PApplication.getInstance().getContentResolver();
	}

	@Override
	protected void onPreExecute() {
		activity.showLoadingDialog("首次加载需要的时间比较长请稍等...");
	}

	@Override
	protected List<Contact> doInBackground(Void... params) {
		return readContacts(params);
	}

	@Override
	protected void onPostExecute(List<Contact> result) {
		applyContacts(result);
	}

	protected List<Contact> readContacts(Void... params) {
		List<Contact> contacts;
		Cursor contactCursor = resolver.query(ContactsContract.Contacts.CONTENT_URI, new String[] { Contacts._ID, Contacts.HAS_PHONE_NUMBER, Contacts.DISPLAY_NAME, Contacts.SORT_KEY_PRIMARY }, null, null, ContactsContract.Contacts.SORT_KEY_PRIMARY);
		contacts = new ArrayList<Contact>();
		// A null or empty cursor yields an empty list.
		if (contactCursor != null && contactCursor.getCount() != 0) {
			while (contactCursor.moveToNext()) {
				long start = System.currentTimeMillis();
				Contact contact = buildContact(contactCursor);
				long end = System.currentTimeMillis();
				Log.e("ZXG", "load cost time" + (end - start));
				// Keeps only contacts that ended up with at least one number accepted by
				// isMobileNO.
				if (!TextUtils.isEmpty(contact.getPhoneNumbers())) {
					contacts.add(contact);
				}
			}
			contactCursor.close();
		}

		activity.contacts = contacts;
		SharedPreferences sp = TokenUtils.getSharedPreferences(activity);
		// Writes false under contact_loaded; commit runs synchronously on this background thread.
		sp.edit().putBoolean("contact_loaded", false).commit();
		return contacts;
	}

	protected void applyContacts(List<Contact> result) {
		activity.dimissLoadingDialog();
		activity.showContacts(result);
	}

	private Contact buildContact(Cursor contactCursor) {
		Contact contact = new Contact();
		String name = contactCursor.getString(contactCursor.getColumnIndex(Contacts.DISPLAY_NAME));
		String contactId = contactCursor.getString(contactCursor.getColumnIndex(Contacts._ID));
		String sortKey = contactCursor.getString(contactCursor.getColumnIndex(Contacts.SORT_KEY_PRIMARY));
		contact.setName(name);
		contact.setContactId(contactId);
		contact.setSortKey(activity.getFirstLetter(sortKey));
		if (sortKey != null && sortKey.length() > 0) {
			// Removes spaces, then splits on runs of CJK ideographs, which leaves the Latin parts
			// between them. Example: "zhang张san三" gives ["zhang","san"], so simpleSpell gains "zs"
			// and wholeSpell gains "zhang,san,". Empty parts are skipped.
			String[] chineses = sortKey.replace(" ", "").split("[\\u4E00-\\u9FA5]+");
			for (String chinese : chineses) {
				if (chinese.length() > 0) {
					contact.setSimpleSpell(contact.getSimpleSpell() + chinese.charAt(0));
					contact.setWholeSpell(contact.getWholeSpell() + chinese + ",");
				}
			}
		}
		if (contactCursor.getInt(contactCursor.getColumnIndex(Contacts.HAS_PHONE_NUMBER)) > 0) {
			// Runs one extra query per contact that reports a number, filtered by that contact's
			// id.
			Cursor phoneCursor = resolver.query(CommonDataKinds.Phone.CONTENT_URI, new String[] { CommonDataKinds.Phone.NUMBER }, CommonDataKinds.Phone.CONTACT_ID + "=" + contactId, null, null);
			if (phoneCursor != null && phoneCursor.getCount() != 0) {
				StringBuffer phoneNumbers = new StringBuffer();
				while (phoneCursor.moveToNext()) {
					String phone = phoneCursor.getString(phoneCursor.getColumnIndex(CommonDataKinds.Phone.NUMBER));
					phone = PwdValidator.formatPhoneNum(phone);
					if (PwdValidator.isMobileNO(phone)) {
						// Each number is normalized by formatPhoneNum and kept only if it is a
						// mobile number. Kept numbers are joined by newlines, so two valid numbers
						// a and b become "a\nb".
						if (phoneNumbers.length() == 0) {
							phoneNumbers.append(phone);
						} else {
							phoneNumbers.append("\n" + phone);
						}
					}
				}
				contact.setPhoneNumbers(phoneNumbers.toString());
			}
			if (phoneCursor != null) {
				phoneCursor.close();
			}
		}
		return contact;
	}
}
