/*
 * Draws a circular progress ring with the percentage in its center. setProgress stores a clamped
 * target, and onDraw walks the shown value toward it. While shownProgress is below progress, each
 * draw adds ANIM_STEP and schedules another draw, so the animation drives itself without a timer.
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
 * 圆环进度（0-100），中间显示百分比，可带动画走到目标进度
 */
public class ProgressWheel extends View {

	/**
	 * Percent added per frame; with FRAME_DELAY of 16 ms, going from 0 to 100 takes 50 frames,
	 * about 800 ms.
	 */
	private static final int ANIM_STEP = 2;
	private static final long FRAME_DELAY = 16;

	private final Paint rimPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final Paint barPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final RectF bounds = new RectF();
	/** 目标进度 */
	private int progress;
	/** 当前画出的进度 */
	private int shownProgress;

	public ProgressWheel(Context context, AttributeSet attrs) {
		super(context, attrs);
		rimPaint.setStyle(Paint.Style.STROKE);
		rimPaint.setColor(Color.rgb(0xe5, 0xe5, 0xe5));
		barPaint.setStyle(Paint.Style.STROKE);
		barPaint.setStrokeCap(Paint.Cap.ROUND);
		barPaint.setColor(Color.rgb(0xff, 0x6a, 0x00));
		textPaint.setColor(Color.rgb(0x66, 0x66, 0x66));
		textPaint.setTextAlign(Paint.Align.CENTER);
	}

	/**
	 * @param progress 进度 0-100
	 * @param animate 是否从0动画走到该进度
	 */
	public void setProgress(int progress, boolean animate) {
		// Clamps to 0..100, so 130 becomes 100; starting shownProgress at 0 makes onDraw animate
		// upward, otherwise the ring jumps straight to the target.
		this.progress = Math.max(0, Math.min(100, progress));
		shownProgress = animate ? 0 : this.progress;
		invalidate();
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		// Side of the largest square inside the padding; the ring is centered in that square.
		float size = Math.min(getWidth() - getPaddingLeft() - getPaddingRight(), getHeight() - getPaddingTop() - getPaddingBottom());
		if (size <= 0) {
			return;
		}
		// The stroke is a tenth of the side, and the oval is inset by half a stroke so the stroke
		// stays inside the square; e.g. size 200 gives stroke 20 and an oval 180 wide.
		float stroke = size / 10f;
		float left = getPaddingLeft() + (getWidth() - getPaddingLeft() - getPaddingRight() - size) / 2f + stroke / 2f;
		float top = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom() - size) / 2f + stroke / 2f;
		bounds.set(left, top, left + size - stroke, top + size - stroke);
		rimPaint.setStrokeWidth(stroke);
		barPaint.setStrokeWidth(stroke);
		canvas.drawArc(bounds, 0, 360, false, rimPaint);
		// Starts at -90 degrees, the top, and sweeps clockwise; 25 percent sweeps 90 degrees.
		canvas.drawArc(bounds, -90, shownProgress * 360f / 100f, false, barPaint);
		textPaint.setTextSize(size / 4f);
		// Shifts the baseline by half of ascent plus descent so the text sits vertically centered
		// in the ring.
		float baseline = bounds.centerY() - (textPaint.descent() + textPaint.ascent()) / 2f;
		canvas.drawText(shownProgress + "%", bounds.centerX(), baseline, textPaint);
		if (shownProgress < progress) {
			shownProgress = Math.min(progress, shownProgress + ANIM_STEP);
			postInvalidateDelayed(FRAME_DELAY);
		}
	}
}
