/*
 * Row with a small progress spinner and a hint text, used as the load-more footer or the refresh
 * header. show always applies a state and a text; setState applies them only when the state
 * differs from the current one.
 */
package com.norrerio.widgets.pullrefresh;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.norrerio.R;

/**
 * 加载提示布局：一个进度圈和一行提示文字（列表底部的加载更多，也用作下拉刷新的头部）
 */
public class FooterLoadingLayout extends LinearLayout {

	/** 状态：初始 */
	static final int STATE_RESET = 0;
	/** 状态：松开后刷新 */
	static final int STATE_READY = 1;
	/** 状态：加载中 */
	static final int STATE_LOADING = 2;
	/** 状态：没有更多数据 */
	static final int STATE_NO_MORE = 3;

	final ProgressBar progressBar;
	final TextView hintView;
	/**
	 * Starts at -1, which matches no state, so the constructor's setState always applies.
	 */
	int state = -1;

	public FooterLoadingLayout(Context context) {
		this(context, null);
	}

	public FooterLoadingLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		setGravity(Gravity.CENTER);
		// Ten dp of padding around the row, and the same between the spinner and the text.
		int padding = (int) (10 * getResources().getDisplayMetrics().density);
		setPadding(padding, padding, padding, padding);
		progressBar = new ProgressBar(context, null, android.R.attr.progressBarStyleSmall);
		hintView = new TextView(context);
		hintView.setGravity(Gravity.CENTER);
		hintView.setPadding(padding, 0, 0, 0);
		addView(progressBar);
		addView(hintView);
		setState(STATE_RESET, R.string.pull_up_to_load_more);
	}

	public void setHintText(CharSequence hint) {
		hintView.setText(hint);
	}

	/** 切换状态并显示对应提示 */
	final void show(int newState, CharSequence hint) {
		state = newState;
		// The spinner is visible only while loading; every other state collapses it.
		progressBar.setVisibility(newState == STATE_LOADING ? VISIBLE : GONE);
		hintView.setText(hint);
	}

	/** 状态变化时才更新提示，调用方另设的提示文字保持不变 */
	final void setState(int newState, int hintRes) {
		if (state != newState) {
			show(newState, getContext().getText(hintRes));
		}
	}
}
