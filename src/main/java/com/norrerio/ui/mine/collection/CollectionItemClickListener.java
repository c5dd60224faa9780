/*
 * Registered for taps on collection rows, but onItemClick is empty, so only the row buttons act.
 */
package com.norrerio.ui.mine.collection;

import android.view.View;
import android.widget.AdapterView;

class CollectionItemClickListener implements AdapterView.OnItemClickListener {

	final MyCollectionActivity activity;

	CollectionItemClickListener(MyCollectionActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
	}
}
