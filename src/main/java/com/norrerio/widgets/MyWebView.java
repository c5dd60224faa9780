/*
 * Web view measured tall enough for its whole page, so an outer scroll view does the scrolling.
 */
package com.norrerio.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.webkit.WebView;

/**
 * 高度随网页内容撑开的WebView，嵌在ScrollView里时整页显示
 */
public class MyWebView extends WebView {

	public MyWebView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// Uses an AT_MOST bound far larger than any page; shifting by two keeps the size inside
		// the bits a MeasureSpec reserves for size, so the mode bits are not corrupted.
		super.onMeasure(widthMeasureSpec, View.MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, View.MeasureSpec.AT_MOST));
	}
}
