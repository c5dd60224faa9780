/*
 * Sends the trimmed feedback text as fbContent through YiJianFanKui.postFeedback with tag 1, the
 * value FeedbackCallback's what must equal before it thanks the user and closes the screen.
 */
package com.norrerio.std.ui.mine;

import android.view.View;

import com.norrerio.http.RequestParams;

/**
 * 提交意见反馈
 */
class FeedbackSubmitListener implements View.OnClickListener {

	final YiJianFanKui activity;

	FeedbackSubmitListener(YiJianFanKui activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		RequestParams params = new RequestParams();
		params.put("fbContent", activity.feedbackInput.getText().toString().trim());
		activity.postFeedback("/user/v1/sendFeedBack", params, 1);
	}
}
