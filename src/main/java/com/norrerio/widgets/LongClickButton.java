/*
 * Posts a runnable on long press and removes it when the touch lifts or is cancelled.
 */
package com.norrerio.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.Button;

/**
 * 长按时连续触发点击的按钮，松开即停止
 */
public class LongClickButton extends Button {

	static final long REPEAT_INTERVAL = 100;

	private final Runnable repeater = new RepeatClickRunnable(this);

	public LongClickButton(Context context, AttributeSet attrs) {
		super(context, attrs);
		setLongClickable(true);
	}

	@Override
	public boolean performLongClick() {
		// Removing it first means only one copy is ever pending, even if a long press fires again.
		removeCallbacks(repeater);
		post(repeater);
		return true;
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		int action = event.getActionMasked();
		if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
			// The runnable is cleared before the event is passed on, whether or not super handles
			// the event.
			removeCallbacks(repeater);
		}
		return super.onTouchEvent(event);
	}
}
