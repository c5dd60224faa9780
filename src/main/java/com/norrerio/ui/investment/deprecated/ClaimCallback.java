/*
 * Handles the reply to a request from AssignClaimDetailActivity and reverses what
 * AssignClaimCallback sets. On code "000000" it shows a success dialog and switches the favorite
 * button back to the not-collected image, storing that drawable id as the tag. Any other code
 * shows a failure dialog and leaves the button alone.
 */
package com.norrerio.ui.investment.deprecated;

import com.norrerio.R;
import com.norrerio.common.JSONObjectFetchResult;
import com.norrerio.http.HttpCallback;
import com.norrerio.utils.DMException;
import com.norrerio.utils.DialogUtils;
import com.norrerio.utils.Logger;

class ClaimCallback extends HttpCallback {
	final AssignClaimDetailActivity activity;
	ClaimCallback(AssignClaimDetailActivity activity){
		super();
		this.activity = activity;
	}

	@Override
	public void onStart() {

	}

	@Override
	public void onSuccess(JSONObjectFetchResult result) {
		Logger.e("result", result.toString());
		if ("000000".equals(result.code)) {
			DialogUtils.showOneBtnDialog(activity, activity.getString(R.string.tender_detail_disCollect_success),false);
			activity.favoriteButton.setImageResource(R.drawable.tender_detail_no_collect);
			// The tag and the image must change together, since the tag is the only readable
			// record of which image the button shows.
			activity.favoriteButton.setTag(R.drawable.tender_detail_no_collect);
		} else {
			DialogUtils.showOneBtnDialog(activity, activity.getString(R.string.tender_detail_disCollect_failure),false);
		}
	}

	@Override
	public void onFailure(Throwable e) {
		super.onFailure(e);
	}

	@Override
	public void onLoading(Integer integer) {

	}

	@Override
	public void onConnectFailure(DMException e) {
		switch (e.getCode()) {
		default:
			break;
		}
	}
}
