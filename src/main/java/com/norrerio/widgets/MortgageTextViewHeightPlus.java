/*
 * Text view that grows to fit all of its wrapped lines, using the measuring of TextViewHeightPlus
 * with nothing added.
 */
package com.norrerio.widgets;

import android.content.Context;
import android.util.AttributeSet;

/**
 * 高度按文字行数撑开的TextView（标的详情的抵押物属性）
 */
public class MortgageTextViewHeightPlus extends TextViewHeightPlus {

	public MortgageTextViewHeightPlus(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}
