/*
 * Text view that grows to fit all of its wrapped lines, using the measuring of TextViewHeightPlus
 * with nothing added.
 */
package com.norrerio.widgets;

import android.content.Context;
import android.util.AttributeSet;

/**
 * 高度按文字行数撑开的TextView（标的详情的担保信息）
 */
public class WarrantTextViewHeightPlus extends TextViewHeightPlus {

	public WarrantTextViewHeightPlus(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}
