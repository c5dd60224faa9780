/*
 * An HTTP callback that does nothing on success, failure or connection failure; the stored
 * activity is not read here.
 */
package com.norrerio.ui.mine.share;

import com.norrerio.common.JSONObjectFetchResult;
import com.norrerio.http.HttpCallback;
import com.norrerio.utils.DMException;

class NoOpRequestCallback extends HttpCallback {

	final ContactActivity activity;

	NoOpRequestCallback(ContactActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSuccess(JSONObjectFetchResult result) {}

	@Override
	public void onFailure(Throwable t) {}

	@Override
	public void onConnectFailure(DMException exception) {}

}
