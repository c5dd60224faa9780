/*
 * Scroll view that never intercepts or consumes a touch, so every drag goes to the enclosing
 * pull-to-refresh container instead of scrolling this view.
 */
package com.norrerio.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ScrollView;

/**
 * 不处理触摸的ScrollView：放在下拉刷新的ScrollView里，滑动交给外层
 */
public class MyScrollViewTouchFalse extends ScrollView {

	public MyScrollViewTouchFalse(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		return false;
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		return false;
	}
}
