package com.norrerio.widgets;

import android.view.View;

/**
 * 银行卡输入（CardAndNameIdVerifyView）的操作回调，实现者只需覆写关心的方法
 */
public interface OnCardOperationListener {

	/**
	 * 输入了卡号（已去掉空格）
	 */
	default void onInputCardNum(String cardNum) {
	}

	/**
	 * 点击
	 */
	default void onClick(View v) {
	}

	/**
	 * 删除卡号
	 */
	default void onDelete() {
	}
}
