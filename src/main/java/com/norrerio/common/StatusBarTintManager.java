/*
 * The tint view is created on the first enable and reused after that; later calls only show or
 * hide it, and a color can be applied only once it exists.
 */
package com.norrerio.common;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * 沉浸式状态栏（窗口设了 FLAG_TRANSLUCENT_STATUS）的着色：在 DecorView 顶部放一块状态栏高度的色块，内容留在它下方
 */
public class StatusBarTintManager {

	private final Activity activity;
	private View statusBarTintView;

	public StatusBarTintManager(Activity activity) {
		this.activity = activity;
	}

	public void setStatusBarTintEnabled(boolean enabled) {
		if (enabled && statusBarTintView == null) {
			int height = 0;
			// Reads the system status bar height; getIdentifier returns 0 when the resource is
			// missing, which leaves the height at 0 and the strip empty.
			int resId = activity.getResources().getIdentifier("status_bar_height", "dimen", "android");
			if (resId > 0)
				height = activity.getResources().getDimensionPixelSize(resId);
			FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height);
			params.gravity = Gravity.TOP;
			statusBarTintView = new View(activity);
			((ViewGroup) activity.getWindow().getDecorView()).addView(statusBarTintView, params);
			// 内容从色块下方开始，不被它盖住
			activity.findViewById(android.R.id.content).setPadding(0, height, 0, 0);
		}
		// Disabling hides the strip but leaves the top padding already set on the content view.
		if (statusBarTintView != null)
			statusBarTintView.setVisibility(enabled ? View.VISIBLE : View.GONE);
	}

	/** 导航栏保持系统颜色，不着色 */
	public void setNavigationBarTintEnabled(boolean enabled) {
	}

	public void setStatusBarTintResource(int colorRes) {
		// Before the first enable there is no view, so the color is dropped rather than stored.
		if (statusBarTintView != null)
			statusBarTintView.setBackgroundColor(activity.getResources().getColor(colorRes));
	}
}
