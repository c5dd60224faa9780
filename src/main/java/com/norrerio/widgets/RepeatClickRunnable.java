/*
 * Clicks the button and reschedules itself every REPEAT_INTERVAL while the button stays pressed
 * and enabled; a release or a disable ends the loop at the next run.
 */
package com.norrerio.widgets;

class RepeatClickRunnable implements Runnable {

	final LongClickButton button;

	RepeatClickRunnable(LongClickButton button) {
		this.button = button;
	}

	@Override
	public void run() {
		if (!button.isPressed() || !button.isEnabled()) {
			return;
		}
		button.performClick();
		button.postDelayed(this, LongClickButton.REPEAT_INTERVAL);
	}
}
