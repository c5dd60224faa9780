package com.norrerio.widgets.wheel;

import com.norrerio.beans.Region;

/**
 * 省市选择对话框确定后的回调
 */
public interface OnAddressChangedListener {

	void onAddressChanged(Region province, Region city);
}
