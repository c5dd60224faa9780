/*
 * Draws a filled blue circle and centres white text on top of it.
 */
package com.norrerio.widgets;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.TextView;

/**
 * 圆形背景上居中显示文字（通讯录头像显示姓名首字）
 */
public class CircleTextView extends TextView {

	private final Paint circlePaint = new Paint(Paint.ANTI_ALIAS_FLAG);

	public CircleTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
		circlePaint.setColor(Color.rgb(0x4a, 0x90, 0xe2));
		setGravity(Gravity.CENTER);
		setTextColor(Color.WHITE);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		// The radius is half the shorter side, so a non-square view still shows a round circle
		// centred in it.
		float radius = Math.min(getWidth(), getHeight()) / 2f;
		canvas.drawCircle(getWidth() / 2f, getHeight() / 2f, radius, circlePaint);
		// The text is drawn after the circle so that it lands on top.
		super.onDraw(canvas);
	}
}
