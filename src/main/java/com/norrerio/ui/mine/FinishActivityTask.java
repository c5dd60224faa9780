/*
 * Runnable posted by FeedBackSubmitCallback that finishes the feedback activity held by that
 * callback when the delay ends.
 */
package com.norrerio.ui.mine;

class FinishActivityTask implements Runnable {
	final FeedBackSubmitCallback callback;

	FinishActivityTask(FeedBackSubmitCallback callback) { this.callback = callback; }

	@Override
	public void run() {
		callback.activity.finish();
	}
}
