/*
 * Runs the activity's login check on every touch of an input. It returns false so the touch is not
 * consumed and the field still gets focus and typing.
 */
package com.norrerio.std.ui.moneymanage;

import android.view.MotionEvent;
import android.view.View;

/**
 * 填写申请资料前先登录
 */
class InputTouchListener implements View.OnTouchListener {

	final GoodsDetailsActivity activity;

	InputTouchListener(GoodsDetailsActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		activity.checkLogin();
		return false;
	}
}
