/*
 * Confirm and cancel buttons of the remove-from-collection dialog. Confirm closes the dialog and
 * posts the bid's id to the delete endpoint, with RemoveCollectionCallback handling the reply;
 * cancel only closes the dialog.
 */
package com.norrerio.ui.mine.collection;

import android.app.AlertDialog;

import com.norrerio.beans.Bid;
import com.norrerio.http.HttpClient;
import com.norrerio.http.RequestParams;
import com.norrerio.utils.DialogClickListener;

class CollectionDeleteConfirmListener implements DialogClickListener {

	final CollectionDeleteClickListener deleteListener;
	final Bid bid;

	CollectionDeleteConfirmListener(CollectionDeleteClickListener deleteListener, Bid bid) {
		this.deleteListener = deleteListener;
		this.bid = bid;
	}

	@Override
	public void onRightClick(AlertDialog dialog) {
		// The dialog is closed before the request starts.
		dialog.dismiss();

		RequestParams params = new RequestParams();
		params.put("loanIds", bid.getId());
		HttpClient.getInstance().post("/user/v1/favoriteForDel", params, new RemoveCollectionCallback(this));
	}

	@Override
	public void onLeftClick(AlertDialog dialog) {
		dialog.cancel();
	}
}
