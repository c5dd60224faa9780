/*
 * Settings for one menu button, read by SwipeItemLayout when it builds a row. The width in pixels
 * is the button's width and adds to the menu's total, so the default 0 takes no space. An icon id
 * of 0 means no icon.
 */
package com.norrerio.widgets.swipemenulv;

import android.content.Context;
import android.graphics.drawable.Drawable;

/**
 * 侧滑菜单的一项：背景、图标、宽度
 */
public class SwipeMenuItem {

	final Context context;
	Drawable background;
	int iconResId;
	int width;

	public SwipeMenuItem(Context context) {
		this.context = context;
	}

	public void setBackground(Drawable background) {
		this.background = background;
	}

	public void setIcon(int resId) {
		this.iconResId = resId;
	}

	public void setWidth(int width) {
		this.width = width;
	}
}
