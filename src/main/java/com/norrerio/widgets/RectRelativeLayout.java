/*
 * Relative layout forced to be square: its height is measured exactly as the width it is given.
 */
package com.norrerio.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;

/**
 * 正方形的RelativeLayout：高度等于宽度（二维码框）
 */
public class RectRelativeLayout extends RelativeLayout {

	public RectRelativeLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// Replaces the parent's height spec with an EXACTLY spec of the width's size, so children
		// are laid out in a square box.
		super.onMeasure(widthMeasureSpec, View.MeasureSpec.makeMeasureSpec(View.MeasureSpec.getSize(widthMeasureSpec), View.MeasureSpec.EXACTLY));
	}
}
