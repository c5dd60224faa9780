/*
 * Click on a row's cancel button: looks up the bid at the stored position and asks for
 * confirmation before removing it from the collection.
 */
package com.norrerio.ui.mine.collection;

import android.view.View;

import com.norrerio.R;
import com.norrerio.beans.Bid;
import com.norrerio.utils.DialogUtils;

class CollectionDeleteClickListener implements View.OnClickListener {

	final CollectionAdapter adapter;
	final int position;

	CollectionDeleteClickListener(CollectionAdapter adapter, int position) {
		this.adapter = adapter;
		this.position = position;
	}

	/**
	 * 取消收藏
	 */
	@Override
	public void onClick(View v) {
		// The bid is read when clicked, using the position captured when the row was bound.
		Bid bid = adapter.bids.get(position);
		DialogUtils.showTowBtnDialog(adapter.context, adapter.context.getString(R.string.text_remove_collection),
				new CollectionDeleteConfirmListener(this, bid));

	}
}
