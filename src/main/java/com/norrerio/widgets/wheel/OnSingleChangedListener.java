package com.norrerio.widgets.wheel;

/**
 * 单列选择对话框确定后的回调
 */
public interface OnSingleChangedListener {

	void onAddressChanged(String value);
}
