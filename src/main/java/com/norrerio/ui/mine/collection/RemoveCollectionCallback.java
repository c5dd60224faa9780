/*
 * Handles the server reply to a remove-from-collection request. When the reply code is "000000"
 * and carries a data object, it drops the confirmed bid from the adapter's list and refreshes the
 * list. It then adjusts the pull-refresh footer that MyCollectionActivity holds statically. The
 * adapter is reached through the confirm listener's delete listener, so that chain must be in
 * place when the reply arrives.
 */
package com.norrerio.ui.mine.collection;

import android.view.View;

import com.alibaba.fastjson.JSONObject;
import com.norrerio.R;
import com.norrerio.common.JSONObjectFetchResult;
import com.norrerio.http.HttpCallback;
import com.norrerio.utils.DMException;
import com.norrerio.widgets.pullrefresh.FooterLoadingLayout;

class RemoveCollectionCallback extends HttpCallback {
	final CollectionDeleteConfirmListener confirmListener;

	RemoveCollectionCallback(CollectionDeleteConfirmListener confirmListener) {
		this.confirmListener = confirmListener;
	}

	@Override
	public void onSuccess(JSONObjectFetchResult result) {
		if ("000000".equals(result.code)) {
			JSONObject jsonObject = (JSONObject) result.data;
			if (jsonObject != null) {
				CollectionAdapter adapter = confirmListener.deleteListener.adapter;

				adapter.bids.remove(confirmListener.bid);
				adapter.notifyDataSetChanged();
				// With the last item removed, the footer shows the no-more-data hint and further
				// loading is switched off. Otherwise the footer is hidden.
				if (adapter.bids.size() == 0) {
					((FooterLoadingLayout) MyCollectionActivity.refreshView.getFooterLoadingLayout()).setHintText(adapter.context.getString(R.string.no_more_data));
					MyCollectionActivity.refreshView.setHasMoreData(false);
				} else {
					((FooterLoadingLayout) MyCollectionActivity.refreshView.getFooterLoadingLayout()).setVisibility(View.GONE);
				}
			}
		}
	}

	@Override
	public void onFailure(Throwable error) {
		super.onFailure(error);
	}

	@Override
	public void onConnectFailure(DMException error) {
		// Every error code falls to the empty default, so connect failures produce no message
		// here.
		switch (error.getCode()) {
			default:
				break;
		}
	}
}
