/*
 * Listens for the investment broadcast and removes the saved bid whose id matches the intent's
 * "collection_id" extra from the list.
 */
package com.norrerio.ui.mine.collection;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class CollectionRefreshReceiver extends BroadcastReceiver {

	final MyCollectionActivity activity;

	CollectionRefreshReceiver(MyCollectionActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		int position = -1;
		// Defaults to 0 when the extra is missing.
		int cId = intent.getIntExtra("collection_id", 0);
		// The loop runs to the end, so with duplicate ids the last match wins.
		for (int i = 0; i < activity.bids.size(); i++) {
			if (cId == activity.bids.get(i).getId()) {
				position = i;
			}
		}
		// 未找到对应的收藏时不更新
		if (position >= 0) {
			// Passes the shared bids list; updateList removes from the same list the activity
			// holds.
			activity.adapter.updateList(activity.bids, position);
		}
	}
}
