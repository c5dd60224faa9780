/*
 * Draws a horizontal bar with fully rounded ends. A full-width background is drawn first, then a
 * filled part on top whose width follows progress from 0 to 100.
 */
package com.norrerio.widgets;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * 圆角进度条（0-100）
 */
public class RoundCornerProgressBar extends View {

	private final Paint backgroundPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final Paint progressPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final RectF rect = new RectF();
	private int progress;

	public RoundCornerProgressBar(Context context, AttributeSet attrs) {
		super(context, attrs);
		backgroundPaint.setColor(Color.rgb(0xe5, 0xe5, 0xe5));
		progressPaint.setColor(Color.rgb(0xff, 0x6a, 0x00));
	}

	public void setProgress(int progress) {
		this.progress = Math.max(0, Math.min(100, progress));
		invalidate();
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		float width = getWidth() - getPaddingLeft() - getPaddingRight();
		float height = getHeight() - getPaddingTop() - getPaddingBottom();
		if (width <= 0 || height <= 0) {
			return;
		}
		// A radius of half the height makes both ends semicircles.
		float radius = height / 2f;
		rect.set(getPaddingLeft(), getPaddingTop(), getPaddingLeft() + width, getPaddingTop() + height);
		canvas.drawRoundRect(rect, radius, radius, backgroundPaint);
		if (progress > 0) {
			// The fill is at least as wide as the bar is high, so a small value still shows a
			// round cap; e.g. width 300, height 20 and progress 3 give 9, raised to 20. Zero draws
			// no fill.
			rect.right = getPaddingLeft() + Math.max(height, width * progress / 100f);
			canvas.drawRoundRect(rect, radius, radius, progressPaint);
		}
	}
}
