/*
 * Draws 27 index keys, A to Z and #, in equal rows down its height, and maps a touch's y position
 * to one of them. While a finger is down, each change of key is reported once to the listener and
 * shown in the optional popup text view. Lifting or cancelling clears the highlight and hides the
 * popup.
 */
package com.norrerio.widgets;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

/**
 * 通讯录右侧的字母索引条：按住某个字母时通知监听者，并在提示框中显示该字母
 */
public class SideBar extends View {

	/**
	 * 选中字母变化监听
	 */
	public interface OnKeyChangedListener {
		void onKeyChanged(String key);
	}

	static final String[] KEYS = { "A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K", "L", "M", "N", "O", "P", "Q",
			"R", "S", "T", "U", "V", "W", "X", "Y", "Z", "#" };

	private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private OnKeyChangedListener onKeyChangedListener;
	private TextView textView;
	/**
	 * Index of the highlighted key, or -1 when none is highlighted.
	 */
	private int selected = -1;

	public SideBar(Context context, AttributeSet attrs) {
		super(context, attrs);
		paint.setTextAlign(Paint.Align.CENTER);
	}

	public void setOnKeyChangedListener(OnKeyChangedListener onKeyChangedListener) {
		this.onKeyChangedListener = onKeyChangedListener;
	}

	/**
	 * 按住时显示当前字母的提示框
	 */
	public void setTextView(TextView textView) {
		this.textView = textView;
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		float itemHeight = (float) getHeight() / KEYS.length;
		// Text size is 80 percent of the smaller of row height and view width, so each key fits
		// its row.
		paint.setTextSize(Math.min(itemHeight * 0.8f, getWidth() * 0.8f));
		for (int i = 0; i < KEYS.length; i++) {
			paint.setColor(i == selected ? Color.rgb(0x4a, 0x90, 0xe2) : Color.GRAY);
			// Centers each key vertically by offsetting the row's middle with half of ascent plus
			// descent.
			float baseline = itemHeight * i + itemHeight / 2f - (paint.descent() + paint.ascent()) / 2f;
			canvas.drawText(KEYS[i], getWidth() / 2f, baseline, paint);
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		int action = event.getActionMasked();
		if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
			selected = -1;
			if (textView != null) {
				textView.setVisibility(View.INVISIBLE);
			}
			invalidate();
			return true;
		}
		// With a zero height the division below would give no usable index, so the touch is taken
		// but ignored.
		if (getHeight() <= 0) {
			return true;
		}
		// E.g. height 540 gives rows of 20, and y of 45 maps to index 2, which is C. A touch above
		// or below the view is clamped to the first or last key.
		int index = (int) (event.getY() / getHeight() * KEYS.length);
		index = Math.max(0, Math.min(KEYS.length - 1, index));
		// Only a change of key notifies, so moving within one row does not repeat the callback.
		if (index != selected) {
			selected = index;
			if (onKeyChangedListener != null) {
				onKeyChangedListener.onKeyChanged(KEYS[index]);
			}
			if (textView != null) {
				textView.setText(KEYS[index]);
				textView.setVisibility(View.VISIBLE);
			}
			invalidate();
		}
		return true;
	}
}
