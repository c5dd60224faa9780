/*
 * Forwards each card-input callback (the entered card number, a view click and a delete) to the
 * listener given at construction, and silently drops every callback when that listener is null.
 */
package com.norrerio.widgets;

import android.view.View;

/**
 * 把银行卡输入的回调转给另一个监听者
 */
public class OnCardOperationListenerDelegate implements OnCardOperationListener {

	private final OnCardOperationListener delegate;

	public OnCardOperationListenerDelegate(OnCardOperationListener delegate) {
		this.delegate = delegate;
	}

	@Override
	public void onInputCardNum(String cardNum) {
		if (delegate != null) {
			delegate.onInputCardNum(cardNum);
		}
	}

	@Override
	public void onClick(View v) {
		if (delegate != null) {
			delegate.onClick(v);
		}
	}

	@Override
	public void onDelete() {
		if (delegate != null) {
			delegate.onDelete();
		}
	}
}
