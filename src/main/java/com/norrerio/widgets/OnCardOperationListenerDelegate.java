/*
 * Forwards each entered card number to a wrapped listener; with a null delegate every callback
 * does nothing.
 */
package com.norrerio.widgets;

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
}
