// 替身 (stand-in): 友盟统计 SDK 的 com.umeng.analytics.MobclickAgent；只有应用调用的静态方法，统计调用都不做任何事。
package com.umeng.analytics;

import android.content.Context;

public class MobclickAgent {

	/**
	 * Empty body here, whereas the Umeng SDK records and reports this event.
	 */
	public static void onEvent(Context context, String eventId) {
	}

	public static void onPageStart(String pageName) {
	}

	public static void onPageEnd(String pageName) {
	}

	public static void onResume(Context context) {
	}

	public static void onPause(Context context) {
	}

	public static void onProfileSignIn(String userId) {
	}

	public static void onProfileSignOff() {
	}

	public static void openActivityDurationTrack(boolean enabled) {
	}

	public static void setDebugMode(boolean debug) {
	}

	public static void updateOnlineConfig(Context context) {
	}
}
