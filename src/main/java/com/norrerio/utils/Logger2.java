/*
 * Joins its arguments with spaces and writes them to the Android log under one tag when logging is
 * enabled.
 */
package com.norrerio.utils;

import android.util.Log;

import com.norrerio.P2PApplication;

/**
 * 日志工具：参数以空格连接成一条日志，标签同 Logger（"DiMeng"）；仅在 P2PApplication 的日志开关打开时输出
 */
public class Logger2 {

	private static final String TAG = "DiMeng";

	private static boolean enabled() {
		P2PApplication app = P2PApplication.getInstance();
		// Logging stays on when no application instance exists yet.
		return app == null || app.logEnabled;
	}

	private static String join(Object... msgs) {
		StringBuilder sb = new StringBuilder();
		if (msgs != null) {
			for (Object o : msgs) {
				if (sb.length() > 0)
					sb.append(' ');
				// Null elements print as null, and a null array gives an empty message. For
				// example, d("code", 404) logs "code 404".
				sb.append(String.valueOf(o));
			}
		}
		return sb.toString();
	}

	public static void d(Object... msgs) {
		if (enabled())
			Log.d(TAG, join(msgs));
	}

	public static void i(Object... msgs) {
		if (enabled())
			Log.i(TAG, join(msgs));
	}

	public static void w(Object... msgs) {
		if (enabled())
			Log.w(TAG, join(msgs));
	}

	public static void e(Object... msgs) {
		if (enabled())
			Log.e(TAG, join(msgs));
	}
}
