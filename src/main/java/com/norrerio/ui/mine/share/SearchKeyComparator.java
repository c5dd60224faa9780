/*
 * Orders contacts by how well they match the adapter's current search key. A name prefix match
 * ranks first, then an initials prefix match, then a full-spelling prefix match. Contacts that
 * match at the same level, or not at all, compare equal, and because Collections.sort is stable
 * they keep their earlier relative order.
 */
package com.norrerio.ui.mine.share;

import com.norrerio.beans.Contact;

import java.util.Comparator;

class SearchKeyComparator implements Comparator<Contact> {
	final ContactAdapter adapter;
	SearchKeyComparator(ContactAdapter adapter) {
		this.adapter = adapter;
	}
	
	@Override
	public int compare(Contact contactA, Contact contactB) {
		int comp = 0;
		if (contactA.getName().startsWith(adapter.searchKey) && contactB.getName().startsWith(adapter.searchKey)){
			comp = 0;
		}else if (contactA.getName().startsWith(adapter.searchKey)) {
			comp = -1;
		} else if (contactB.getName().startsWith(adapter.searchKey)) {
			comp = 1;
		} else if (contactA.getSimpleSpell().startsWith(adapter.searchKey) && contactB.getSimpleSpell().startsWith(adapter.searchKey)) {
			comp = 0;
		} else if (contactA.getSimpleSpell().startsWith(adapter.searchKey)) {
			comp = -1;
		} else if (contactB.getSimpleSpell().startsWith(adapter.searchKey)) {
			comp = 1;
		}else if(contactA.getWholeSpell().startsWith(adapter.searchKey) && contactB.getWholeSpell().startsWith(adapter.searchKey)){
			comp = 0;
		}else if(contactA.getWholeSpell().startsWith(adapter.searchKey)){
			comp = -1;
		}else if(contactB.getWholeSpell().startsWith(adapter.searchKey)){
			comp = 1;
		}
		return comp;
	}
}
