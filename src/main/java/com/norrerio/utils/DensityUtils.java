/*
 * Converts between dp, sp and pixels using the current display metrics.
 */
package com.norrerio.utils;

import android.content.Context;

/**
 * dp、sp 与像素的换算，屏幕宽度
 */
public class DensityUtils {

	public static int dip2px(Context context, float dpValue) {
		// Adding 0.5 before truncating rounds to the nearest pixel: 10.3 dp at density 2 is 20.6,
		// which becomes 21.
		return (int) (dpValue * context.getResources().getDisplayMetrics().density + 0.5f);
	}

	public static int px2sp(Context context, float pxValue) {
		return (int) (pxValue / context.getResources().getDisplayMetrics().scaledDensity + 0.5f);
	}

	public static int getScreenWidth(Context context) {
		return context.getResources().getDisplayMetrics().widthPixels;
	}
}
