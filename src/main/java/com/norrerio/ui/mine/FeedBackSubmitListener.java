package com.norrerio.ui.mine;

import android.view.View;

import com.norrerio.http.RequestParams;

class FeedBackSubmitListener implements View.OnClickListener {
	final FeedBackActivity activity;

	FeedBackSubmitListener(FeedBackActivity activity) { this.activity = activity; }

	/**
	* Called when a view has been clicked.
	*
	* @param v The view that was clicked.
	*/
	@Override
	public void onClick(View v) {
		// The text is trimmed before sending. Request type 1 is the type FeedBackSubmitCallback
		// handles on success.
		String content = activity.feedbackEditText.getText().toString().trim();
		RequestParams params = new RequestParams();
		params.put("fbContent", content);
		activity.postRequest("/user/v1/sendFeedBack", params, 1);
	}
}
