/*
 * Text view whose measured height is recomputed from its laid-out lines plus top and bottom
 * padding, so every line shows.
 */
package com.norrerio.widgets;

import android.content.Context;
import android.text.Layout;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * 高度按文字实际行数撑开的TextView，文字多行时也能显示完整
 */
public class TextViewHeightPlus extends TextView {

	public TextViewHeightPlus(Context context) {
		super(context);
	}

	public TextViewHeightPlus(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		Layout layout = getLayout();
		if (layout != null) {
			// The top of the line after the last one equals the full text height. This replaces
			// the measured height even when the parent asked for an exact one, but never goes
			// below the minimum height.
			int height = layout.getLineTop(layout.getLineCount()) + getCompoundPaddingTop() + getCompoundPaddingBottom();
			setMeasuredDimension(getMeasuredWidth(), Math.max(height, getSuggestedMinimumHeight()));
		}
	}
}
